/*
 * Loads an artist by id, or by name when no id is given, cleans its text fields and stores the
 * outcome in state.
 */
package unnamed

import kotlinx.coroutines.flow.update

private suspend fun ArtistViewModel.loadArtist(artistId: String?, name: String) {
    repository.run {
        val result = artistId?.let { fetchArtistById(it) } ?: fetchArtistByName(name)
        // requestId is bumped on failure and success alike so every load yields a distinct state.
        result.onFailure { state.update { _state -> _state.copy(artist = null, requestId = _state.requestId + 1) } }
            .onSuccess { artist ->
                artist?.let {
                    it.name = it.name.cleanText()
                    it.genre = it.genre.cleanText()
                    it.role = it.role.cleanText()
                    it.desc = it.desc.cleanText()
                    it.orgName = it.orgName.cleanText()
                }
                state.update { _state -> _state.copy(artist = artist, requestId = _state.requestId + 1) }
        }
    }
}
