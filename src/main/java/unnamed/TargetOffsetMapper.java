package unnamed;

public final class TargetOffsetMapper extends ArityLambda implements UnaryLambda {
    final UnaryLambda targetOffsetY;

    public TargetOffsetMapper(UnaryLambda unaryLambda) {
        super(1);
        this.targetOffsetY = unaryLambda;
    }

    @Override
    public Object invoke(Object obj) {
        long invoke_mHKZG7I = invoke_mHKZG7I(((IntSizeValue) obj).packed);
        return new IntOffsetValue(invoke_mHKZG7I);
    }

    // Packs an offset with x = 0 and y taken from the lambda applied to the low 32 bits.
    public final long invoke_mHKZG7I(long l) {
        // The result has x = 0 in the high 32 bits and the lambda's int y in the low 32 bits, for
        // example y 5 gives 5L.
        return ((Number) this.targetOffsetY.invoke((int) (l & 0xffffffffL))).intValue() & 0xffffffffL;
    }
}
