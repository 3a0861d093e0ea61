/*
 * Sets a scale and a 0.5, 0 offset on a ParamScope from how far a container's size exceeds the
 * current value in a SizeHolder. Mode 0 shrinks by that excess and every other mode enlarges by
 * it, using the float held in the low 32 bits of packedSize as the base. When the container is not
 * larger, the scale stays 1.
 */
package unnamed;

public final class SizeAdjustLambda implements UnaryLambda {
	public final int mode;
	public final SizeHolder state;

	public SizeAdjustLambda(SizeHolder state, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final Object invoke(final Object scope) {
		Unit unit = Unit.INSTANCE;
		float f = 1.0f;
		SizeHolder sizeHolder = this.state;

		switch (this.mode) {
			case 0:
				ParamScope paramScope = (ParamScope) scope;
				float max = sizeHolder.sizeState.current.floatValue();
				float cw = ((SizeContainer) sizeHolder.sizeState.getValue()).getSize();
				// d is the excess of the container's size over the current value, or 0 when the
				// container is not larger.
				float d = max < cw ? cw - max : 0.0f;
				if (d > 0.0f) {
					// Scale is base over base plus d: a base of 100 and d of 50 give 100 / 150,
					// about 0.667.
					f = 1.0f / ((Float.intBitsToFloat((int) (paramScope.packedSize & 4294967295L)) + d) / Float.intBitsToFloat((int) (paramScope.packedSize & 4294967295L)));
				}
				paramScope.setScale(f);
				paramScope.setOffset(OffsetMath.of(0.5f, 0.0f));
				return unit;
			default:
				ParamScope paramScope2 = (ParamScope) scope;
				float max2 = sizeHolder.sizeState.current.floatValue();
				float cw2 = ((SizeContainer) sizeHolder.sizeState.getValue()).getSize();
				float d2 = max2 < cw2 ? cw2 - max2 : 0.0f;
				if (d2 > 0.0f) {
					// Scale is base plus d over base: a base of 100 and d of 50 give 1.5. A base
					// of 0 divides by zero.
					f = (Float.intBitsToFloat((int) (paramScope2.packedSize & 4294967295L)) + d2) / Float.intBitsToFloat((int) (paramScope2.packedSize & 4294967295L));
				}
				paramScope2.setScale(f);
				paramScope2.setOffset(OffsetMath.of(0.5f, 0.0f));
				return unit;
		}
	}
}
