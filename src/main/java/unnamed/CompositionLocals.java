package unnamed;

/**
 * Holds six static keys, created once when the class loads, each built from a fixed number, plus a
 * helper that reports a missing entry. Five keys are ResourceKey instances over a
 * ConstantProvider: dynamicLocal gets 0 as its first argument and the rest get 1. lambdaLocal
 * alone is a StaticResourceKey over a DispatchFunction.
 */
public abstract class CompositionLocals {
    public static final ResourceKey dynamicLocal;
    public static final ResourceKey staticLocal;
    public static final StaticResourceKey lambdaLocal;
    public static final ResourceKey cacheLocal;
    public static final ResourceKey ownerLocal;
    public static final ResourceKey hostLocal;

    static {
        ConstantProvider constantProvider = new ConstantProvider(13);
        dynamicLocal = new ResourceKey(0, constantProvider);
        ConstantProvider constantProvider2 = new ConstantProvider(14);
        staticLocal = new ResourceKey(1, constantProvider2);
        lambdaLocal = new StaticResourceKey(new DispatchFunction(10));
        ConstantProvider constantProvider3 = new ConstantProvider(15);
        cacheLocal = new ResourceKey(1, constantProvider3);
        ConstantProvider constantProvider4 = new ConstantProvider(16);
        ownerLocal = new ResourceKey(1, constantProvider4);
        ConstantProvider constantProvider5 = new ConstantProvider(17);
        hostLocal = new ResourceKey(1, constantProvider5);
    }

    /**
     * Never returns normally: a call with "x" always throws "CompositionLocal x not present".
     */
    public static final void missingLocal(String str) {
        throw new IllegalStateException(("CompositionLocal " + str + " not present").toString());
    }
}
