/*
 * Singleton step that reads a parameter from scope slot 0 and a BinaryLambda from slot 1, then
 * passes both to the composer's combine. Node, args and frame are not used.
 */
package unnamed;

public final class ParamCallStep extends StepBase {
    public static final ParamCallStep INSTANCE;
    
    @Override
    public final void apply(Scope scope, Composer el, Node node, Args args, Frame frame) {
        Object param = scope.get(0);
        BinaryLambda lambda=(BinaryLambda)scope.get(1);
        el.combine(param,lambda);
    }
    
    static {
        INSTANCE = new ParamCallStep(0, 2, 1);
    }
    
    public ParamCallStep(int opcode, int dstSlot, int arity) {
        super(opcode, dstSlot, arity);
    }
}
