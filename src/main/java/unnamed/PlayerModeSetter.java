/*
 * Applies a controller's repeat mode or shuffle mode request to the session's player; typeId 0
 * selects repeat, and any other value selects shuffle. The incoming integer follows the legacy
 * compat constants and is mapped onto the player's own values. ensureThread runs before the player
 * is touched.
 */
package unnamed;

public final class PlayerModeSetter implements ControllerTask {
    public final int typeId;
    public final SessionStub player;
    public final int mode;

    public PlayerModeSetter(SessionStub player, int mode, int typeId) {
        this.typeId = typeId;
        this.player = player;
        this.mode = mode;
    }

    @Override
    public final void apply(ControllerRecord controllerInfo) {
        int i = this.typeId;
        int mode = 0;
        int repeatMode = this.mode;
        SessionStub player = this.player;
        switch (i) {
            case 0: {
                SessionImpl exoPlayer = player.session;
                exoPlayer.ensureThread();
                PlayerWrapper mediaController = exoPlayer.player;
                // Maps -1 and 0 to off, 1 to 1, and both 2 and 3 to 2. Unknown values log a
                // warning and fall back to off.
                switch (repeatMode) {
                    case -1:
                    case 0:
                        break;
                    case 1:
                        mode = 1;
                        break;
                    case 2:
                    case 3:
                        mode = 2;
                        break;
                    default:
                        PlayerLog.warn("Unrecognized PlaybackStateCompat.RepeatMode: " + repeatMode + " was converted to `Player.REPEAT_MODE_OFF`");
                        break;
                }
                mediaController.setRepeatMode(mode);
                break;
            }
            default: {
                SessionImpl exoPlayer2 = player.session;
                exoPlayer2.ensureThread();
                PlayerWrapper mediaController2 = exoPlayer2.player;
                // -1 and 0 disable shuffle, while 1 and 2 enable it. Unknown values go to
                // Checks.fail and return without changing the player.
                switch (repeatMode) {
                    case -1:
                    case 0:
                        break;
                    case 1:
                    case 2:
                        mode = 1;
                        break;
                    default:
                        Checks.fail(StableKeyFactory.joinNumber(repeatMode, "Unrecognized ShuffleMode: "));
                        return;
                }
                mediaController2.setShuffleModeEnabled(mode != 0);
                break;
            }
        }
    }
}
