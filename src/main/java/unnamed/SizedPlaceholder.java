package unnamed;

/**
 * Passes its integer straight to PlaceholderBase.
 */
public final class SizedPlaceholder extends PlaceholderBase {
	public SizedPlaceholder(final int n) {
		super(n);
	}
}
