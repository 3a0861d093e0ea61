/*
 * Holds two process-wide executors: one single-thread scheduler and a TaskPool built with argument
 * 3.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class BackgroundExecutors {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final TaskPool pool = new TaskPool(3);
}
