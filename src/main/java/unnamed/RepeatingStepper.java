/*
 * An applier operation that calls moveUp on the applier as many times as its first integer
 * argument says.
 */
package unnamed;

public final class RepeatingStepper extends ChangeOperation {
    public static final RepeatingStepper DEFAULT_INSTANCE = new RepeatingStepper(1, 0, 2);

    public RepeatingStepper(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, LifecycleTracker tracker, OperationContext context) {
        // A count of zero or less moves nothing; a count of 3 calls moveUp three times.
        int count = args.getInt(0);
        for (int i = 0; i < count; i++) {
            applier.moveUp();
        }
    }
}
