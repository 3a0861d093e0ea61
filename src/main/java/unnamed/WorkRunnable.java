/*
 * Runs one of three tasks chosen by kind. Kind 0 refreshes the layout-bounds setting of every
 * registered ComposeHostView, and kind 1 does nothing. Any other kind lowers the thread priority,
 * then calls FormatSlot.warmUp and two BackgroundPreloader.preload steps.
 */
package unnamed;

import android.os.Build;

public final class WorkRunnable implements Runnable {
    public final int kind;

    private final void doNothing() {
    }

    public WorkRunnable(int i) {
        this.kind = i;
    }

    public WorkRunnable(StartupOwner owner, int i) {
        // The owner and number are ignored; this constructor always builds the do-nothing kind 1.
        this.kind = 1;
    }

    @Override
    public final void run() {
        int i = 0;
        int i2 = this.kind;
        if (i2 != 0) {
            if (i2 != 1) {
                // 10 is Android's background priority; each try swallows its own failure, so a
                // failed warmUp still lets preloading run.
                android.os.Process.setThreadPriority(10);
                try {
                    FormatSlot.warmUp();
                } catch (Throwable unused) {
                }
                try {
                    BackgroundPreloader.preload(1);
                    BackgroundPreloader.preload(0);
                } catch (Throwable unused2) {
                }
            }
        } else {
            // Holding the list's lock keeps items and size consistent while the views are walked.
            synchronized (ComposeHostView.hostViews) {
                Object[] views = ComposeHostView.hostViews.items;
                int count = ComposeHostView.hostViews.size;
                if (Build.VERSION.SDK_INT < 30) {
                    while (i < count) {
                        ComposeHostView hostView = (ComposeHostView) views[i];
                        boolean showLayoutBounds = hostView.getShowLayoutBounds();
                        Class propertiesClass = ComposeHostView.systemPropertiesClass;
                        hostView.setShowLayoutBounds(AppRuntime.layoutBoundsEnabled());
                        // Below API 30 a view gets a task only when its flag actually changed;
                        // from API 30 on every view gets one.
                        if (showLayoutBounds != hostView.getShowLayoutBounds()) {
                            hostView.post(new HostViewTask(hostView, 2));
                        }
                        i++;
                    }
                } else {
                    while (i < count) {
                        ComposeHostView hostView2 = (ComposeHostView) views[i];
                        hostView2.post(new HostViewTask(hostView2, 3));
                        i++;
                    }
                }
            }
        }
    }
}
