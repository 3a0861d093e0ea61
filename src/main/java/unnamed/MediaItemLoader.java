/*
 * One task class with two jobs, chosen by how it is called. As a ValueConsumer it applies audio
 * attributes to a player. As a MediaItemsTask it decodes media items from value and hands them to
 * the session. typeId 0 means value is a single Bundle; any other value means an IBinder that
 * yields a list of Bundles. flag either keeps or resets the queue start.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaItemLoader implements MediaItemsTask, ValueConsumer {
    public final int typeId;
    public final Object value;
    public final boolean flag;

    public MediaItemLoader(Object value, boolean flag, int typeId) {
        this.typeId = typeId;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void accept(Object o) {
        // Here value must be an AudioAttrs, and flag is passed along as the second
        // setAudioAttributes argument.
        PlayerWrapper mediaController = (PlayerWrapper) o;
        AudioAttrs showPrevioustArgs = (AudioAttrs) this.value;
        boolean showPrevItems = this.flag;
        mediaController.setAudioAttributes(showPrevioustArgs, showPrevItems);
    }

    @Override
    public Object loadMediaItems(SessionImpl exoPlayer, ControllerRecord controllerInfo, int callerUid) {
        ImmutableList mediaItems;
        int queueStartIndex = -1;
        long queueStartPositionMs = -9223372036854775807L;
        Object value = this.value;
        int typeId = this.typeId;
        boolean resetPosition = this.flag;
        switch (typeId) {
            default: {
                IBinder iBinder = (IBinder) value;
                try {
                    List builders = BinderListReader.readList(iBinder);
                    ImmutableList.Builder builder = ImmutableList.builder();
                    for (int i = 0; i < builders.size(); i++) {
                        Bundle bundle = (Bundle) builders.get(i);
                        // Rejects null entries with a NullPointerException, which the catch below
                        // turns into a failed future.
                        bundle.getClass();
                        builder.add(MediaEntry.fromBundle(controllerInfo.version, bundle));
                    }
                    mediaItems = builder.build();
                } catch (RuntimeException e) {
                    PlayerLog.warnError("Ignoring malformed Bundle for MediaItem", e);
                    return ComposeUtils.failedFuture(e);
                }
                break;
            }

            // Decodes using the controller's version, so each controller gets its own Bundle
            // format.
            case 0: {
                Bundle b = (Bundle) value;
                MediaEntry mediaItem;
                try {
                    mediaItem = MediaEntry.fromBundle(controllerInfo.version, b);
                } catch (RuntimeException e2) {
                    PlayerLog.warnError("Ignoring malformed Bundle for MediaItem", e2);
                    return ComposeUtils.failedFuture(e2);
                }
                mediaItems = ImmutableList.of(mediaItem);
                break;
            }
        }

        // If flag is false, the session keeps the player's current item index and position. If it
        // is true, index -1 and the initial position default are passed. ensureThread runs before
        // each read of the player.
        if (!resetPosition) {
            exoPlayer.ensureThread();
            queueStartIndex = exoPlayer.player.getCurrentMediaItemIndex();
        }
        if (!resetPosition) {
            exoPlayer.ensureThread();
            queueStartPositionMs = exoPlayer.player.getCurrentPosition();
        }

        return exoPlayer.applyMediaItems(controllerInfo, mediaItems, queueStartIndex, queueStartPositionMs);
    }
}
