/*
 * Runs a controller task only when the controller is allowed the given command, and marks that
 * controller as the session's current one for the duration of the call. After the task runs, it
 * optionally refreshes the controller. When the command is refused and its code is 1, it routes to
 * the session's play-request handling instead, and logs a warning if play/pause is not available.
 */
package unnamed;

import android.os.RemoteException;

public final class CommandForwarder implements ControllerTask {
    /**
     * Supplies both the session that runs commands and the controller manager that decides whether
     * a command is available.
     */
    public final SessionStub state;
    public final int command;
    public final ControllerTask delegate;
    public final boolean shouldNotify;

    public CommandForwarder(SessionStub state, int command, ControllerTask delegate, boolean shouldNotify) {
        this.state = state;
        this.command = command;
        this.delegate = delegate;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public final void execute(ControllerRecord getter) {
        SessionStub state = this.state;
        SessionImpl player = state.session;
        ControllerManager filter = state.controllers;
        int commandCode = this.command;
        // The availability check picks the path: either the delegate runs, or the refused-command
        // fallback below runs.
        if (filter.isCommandAvailable(getter, commandCode)) {
            CallbackHandler dispatchListeners = player.callbackHandler;
            // The current controller is set before the delegate runs and cleared in finally, so it
            // is reset even when the delegate throws.
            player.setCurrentController(getter);
            dispatchListeners.getClass();
            try {
                this.delegate.execute(getter);
            } catch (RemoteException e) {
                LogUtil.warnWithCause("Exception in " + getter, e);
            } finally {
                player.setCurrentController(null);
            }
            if (this.shouldNotify) {
                CommandsBuilder updates = new CommandsBuilder();
                updates.flags.add(commandCode);
                updates.build();
                // Refreshes the calling controller only when shouldNotify was passed as true.
                player.refreshController(getter);
                return;
            }
            return;
        }
        // Only command code 1 has a fallback. Any other refused command is dropped without effect.
        if (commandCode == 1) {
            player.handlePlayRequest();
            boolean canPlay = player.playerWrapper.isPlayPauseAvailable();
            if (!canPlay) {
                LogUtil.warn("Calling play() omitted due to COMMAND_PLAY_PAUSE not being available. If this play command has started the service for instance for playback resumption, this may prevent the service from being started into the foreground.");
            }
        }
    }
}
