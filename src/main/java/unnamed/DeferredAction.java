/*
 * Defers one call on a DeferredOwner until invoke runs. Mode 0 runs dispatch with null arguments
 * and returns Unit; modes 1 and above return a value from createValue.
 */
package unnamed;

public final class DeferredAction implements LoadMoreCallback {
	public final int mode;
	public final DeferredOwner owner;

	/**
	 * The token is not stored, and mode is fixed at 0.
	 */
	public DeferredAction(DeferredOwner deferredOwner, ActionToken token) {
		this.mode = 0;
		this.owner = deferredOwner;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				this.owner.dispatch(null, null);
				return Unit.INSTANCE;
			case 1:
				return this.owner.createValue();
			default:
				return this.owner.createValue();
		}
	}

	public DeferredAction(DeferredOwner deferredOwner, int i) {
		this.mode = i;
		this.owner = deferredOwner;
	}
}
