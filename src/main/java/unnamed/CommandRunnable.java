/*
 * A task that, when run, refreshes one controller record on the session the controller manager
 * holds, then returns an already-completed empty result.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CommandRunnable implements ResultTask {
    public final ControllerManager holder;
    public final ControllerRecord command;

    public CommandRunnable(ControllerManager holder, ControllerRecord getter, CommandSet listeners) {
        this.holder = holder;
        this.command = getter;
    }

    @Override
    public final PendingResult run() {
        // The session is held through a WeakReference. If it has been collected, the refresh is
        // skipped and the empty result is still returned.
        SessionImpl player = (SessionImpl) ((WeakReference) holder.sessionRef).get();
        if (player != null) {
            player.refreshController(command);
        }
        return ImmediateResults.empty;
    }
}
