/*
 * Stateless singleton step. apply schedules a NodeAction, built from the args, the code 20 and the
 * node, on the node's root, and ignores scope, composer and frame.
 */
package unnamed;

public final class LayoutStep extends StepBase {
    public static final LayoutStep INSTANCE;
    
    @Override
    public final void apply(Scope scope, Composer composer, Node node, Args args, Frame frame) {
        node.schedule(node.root, new NodeAction(args, 20, node));
    }
    
    static {
        INSTANCE = new LayoutStep(0, 0, 3);
    }
    
    public LayoutStep(int opcode, int dstSlot, int arity) {
        super(opcode, dstSlot, arity);
    }
}
