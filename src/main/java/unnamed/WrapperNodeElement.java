package unnamed;

/**
 * Describes a WrapperNode by its config and enabled flag. create builds a node from them and
 * update copies both onto an existing node. equals and hashCode use the same two fields, so equal
 * elements always hash the same.
 */
final class WrapperNodeElement extends ModifierNodeElement {

	public final NodeConfig config;
	public final boolean enabled;

	public WrapperNodeElement(final NodeConfig configParam, final boolean isEnabled) {
		this.config = configParam;
		this.enabled = isEnabled;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		final WrapperNodeElement that;
		{
			final Object wrapperNodeElement = other;
			if (wrapperNodeElement instanceof WrapperNodeElement) {
				that = (WrapperNodeElement) wrapperNodeElement;
			} else {
				that = null;
			}

			if (that == null) {
				return false;
			}
		}

		// config must not be null: equals and hashCode call it directly.
		if (!this.config.equals(that.config)) return false;
		if (this.enabled != that.enabled) return false;

		return true;
	}

	@Override
	public final ModifierNode create() {
		final WrapperNode node;
		(node = new WrapperNode()).config = this.config;
		node.enabled = this.enabled;
		return node;
	}

	@Override
	public final void update(final ModifierNode modifierNode) {
		final WrapperNode node = (WrapperNode) modifierNode;
		node.config = this.config;
		node.enabled = this.enabled;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.enabled) + this.config.hashCode() * 31;
	}
}
