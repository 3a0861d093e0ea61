/*
 * Runs one of five small actions chosen by the integer type. Each branch casts the shared payload
 * to the type it needs, and the boolean flag acts as a switch whose meaning differs by branch.
 * Type 0 builds a connection-timeout report from a manager's writer and reader pools and raises it
 * as an SQLException. Types 1 and 2 run a handler or offer a Unit to a channel only when flag is
 * set. Type 3 maps a list to a count, and any other type opens the password screen from a user
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;

import com.telnovan.huangmei.ui.user.PswActivity;

import java.util.List;

public final class ActionRunner implements EventHandlerFunction {
    public final int type;
    public final Object payload;
    public final boolean flag;

    public ActionRunner(Object payload, boolean flag, int type) {
        this.type = type;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {

        switch (type) {
            case 0:
                ConnectionManager manager = (ConnectionManager) this.payload;
                // The flag only changes the wording of the first sentence; both pools are dumped
                // either way.
                String modeLabel = this.flag ? "reader" : "writer";
                StringBuilder msg = new StringBuilder();
                msg.append("Timed out attempting to acquire a " + modeLabel + " connection.");
                msg.append("\n\nWriter pool:\n");
                // Both pools append their state into the same builder, writer first and then
                // reader, each under its own heading.
                manager.writerPool.dumpState(msg);
                msg.append("Reader pool:");
                msg.append('\n');
                manager.readerPool.dumpState(msg);
                String string = msg.toString();
                try {
                    // throwError is expected to throw SQLException, which is printed
                    // and then rethrown so the caller sees the timeout.
                    SqlErrors.throwError(5, string);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw e;
                }
            case 1:
                EventHandlerFunction handler = (EventHandlerFunction) this.payload;
                if (this.flag) {
                    handler.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                ChannelOwner owner = (ChannelOwner) this.payload;
                if (this.flag) {
                    SendChannel channel = owner.getChannel();
                    // A null channel is skipped, and the boolean returned by trySend is not
                    // checked.
                    if (channel != null) {
                        ((BufferedChannel) channel).trySend(Unit.INSTANCE);
                    }
                }

                return Unit.INSTANCE;
            case 3:
                List list = (List) this.payload;
                // Example: an empty list gives 0, and a non-empty list gives Integer.MAX_VALUE
                // when flag is set and 1 otherwise.
                int retVal = 1;
                if (list.isEmpty()) {
                    retVal = 0;
                } else if (flag) {
                    retVal = Integer.MAX_VALUE;
                }
                return retVal;

            default:
                UserFragment fragment = (UserFragment) this.payload;
                // The dialog flag is cleared before the activity is started.
                fragment.showDialog.setValue(false);
                int pswDefault = PswActivity.DEFAULT;
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, PswActivity.class);
                // The extra named mode carries the inverse of flag, so flag true starts the
                // activity with mode false.
                intent.putExtra("mode", !this.flag);
                context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the same three values as the first constructor, with flag and payload in the opposite
     * order.
     */
    public ActionRunner(boolean flag, Object payload, int type) {
        this.type = type;
        this.flag = flag;
        this.payload = payload;
    }
}
