/*
 * Zero-argument callback that sends a queue command to the player service for one index. When
 * action is 0 it asks the service to select that queue entry; any other action asks it to remove
 * the entry. The index is sent in the queue_index extra and the callback returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telnovan.huangmei.music.PlayerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QueueIndexAction implements Function0 {
    public final int action;
    public final Context context;
    public final int queueIndex;

    /**
     * The second argument becomes queueIndex, and the third chooses the action.
     */
    public QueueIndexAction(Context context, int current, int index) {
        this.action = index;
        this.context = context;
        this.queueIndex = current;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                Context context = this.context;
                Intent intent = new Intent(context, PlayerService.class);
                intent.setAction("action_select_queue_index");
                intent.putExtra("queue_index", this.queueIndex);
                // startService only delivers the intent; the service carries out the command on
                // its own.
                context.startService(intent);
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                Intent removeIntent = new Intent(context2, PlayerService.class);
                removeIntent.setAction("action_queue_remove");
                removeIntent.putExtra("queue_index", this.queueIndex);
                context2.startService(removeIntent);
                return Unit.INSTANCE;
        }
    }
}
