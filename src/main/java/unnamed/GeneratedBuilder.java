/*
 * Builds a LiteMessage by editing a mutable message held in builder and freezing it on demand. The
 * constructor starts from a fresh mutable copy of an immutable default. buildPartial freezes the
 * current message in place through its schema and returns it. ensureMutable copies a frozen
 * message into a new mutable instance before further edits. buildChecked adds an initialization
 * check on top of buildPartial, and clone makes a new builder holding the same frozen message.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
	public LiteMessage builder;
	public final LiteMessage defaultInstance;
	@Override
	public final Object clone() {
		// The new builder shares the frozen message, so any edit on either builder needs
		// ensureMutable first to copy it.
		GeneratedBuilder copy = (GeneratedBuilder) defaultInstance.dynamicMethod(MethodKind.NEW_BUILDER);
		copy.builder = buildPartial();
		return copy;
	}

	public GeneratedBuilder(LiteMessage defaultInstance){
		this.defaultInstance = defaultInstance;
		// A mutable default is rejected, so each builder gets its own mutable instance to edit.
		if (defaultInstance.isMutable()) {
			Failures.illegalArgument("Default instance must be immutable.");
			throw null;
		} else {
			this.builder = defaultInstance.newMutableInstance();
		}
	}

	/**
	 * Removes the elements from index i to the end, last first, then throws. With size 5 and i 2,
	 * the message names 3, and elements 4, 3 and 2 are removed.
	 */
	public static void throwNullElement(ProtoList list, int i) {
		int currentSize = list.size;
		String message = "Element at index " + (currentSize - i) + " is null.";
		for (int index = list.size - 1; index >= i; index--) {
			list.remove(index);
		}
		throw new NullPointerException(message);
	}

	public final LiteMessage buildChecked() {
		LiteMessage buildPartial = this.buildPartial();
		buildPartial.getClass();
		// An incomplete message raises UninitializedException instead of being returned.
		if (LiteMessage.isInitialized(buildPartial, true)) {
			return buildPartial;
		}
		throw new UninitializedException(buildPartial);
	}

	public final LiteMessage buildPartial() {
		// A message that is already frozen is returned as is, so repeated calls return the same
		// object without more work.
		if (!this.builder.isMutable()) {
			return this.builder;
		}
		LiteMessage message = this.builder;
		message.getClass();
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
		registry.schemaFor(message.getClass()).makeImmutable(message);
		message.markImmutable();
		return this.builder;
	}

	/**
	 * Copy on write: a frozen message is merged into a fresh mutable instance, so the message
	 * already handed out stays unchanged.
	 */
	public final void ensureMutable() {
		if (!this.builder.isMutable()) {
			LiteMessage fresh = this.defaultInstance.newMutableInstance();
			LiteMessage message = this.builder;
			SchemaRegistry registry = SchemaRegistry.INSTANCE;
			registry.schemaFor(fresh.getClass()).mergeFrom(fresh, message);
			this.builder = fresh;
		}
	}
}
