package unnamed;

/**
 * A pointer-input modifier node for drag gestures. onAttach marks it attached, and tryStartDrag
 * then gives a drag offset only while the node is both active and attached. onPointerInput hands
 * each pointer event to a coroutine that runs a drag callback with the layout coordinates.
 */
public final class DragGestureNode extends ModifierNode implements PointerInputModifier, DragAware {
	public boolean attached;
	public DragTracker tracker;

	/**
	 * Returns the offset from the callback plus the event's local position in this node's
	 * coordinates, or null if the node is inactive or detached, the event is invalid, or the
	 * callback returns null.
	 */
	public static final DragOffset tryStartDrag(final DragGestureNode dragGestureNode, DragEvent dragEvent, final LoadMoreCallback loadMoreCallback) {
		if (dragGestureNode.active && dragGestureNode.attached) {
			final LayoutCoordinates coordinates = Nodes.requireLayoutCoordinates(dragGestureNode);
			// An invalid event counts as no event, so the callback is never invoked for it.
			if (!dragEvent.isValid()) {
				dragEvent = null;
			}

			if (dragEvent != null) {
				final DragOffset dragOffset = (DragOffset) loadMoreCallback.invoke();
				if (dragOffset != null) {
					return dragOffset.add(coordinates.localPositionOf(dragEvent, false).toOffset());
				}
			}
		}

		return null;
	}

	@Override
	public final Object onPointerInput(final LayoutCoordinates layoutCoordinates, final PointerEvent pointerEvent, final Continuation2 continuation) {
		final DragCallback dragCallback = new DragCallback(this, 2, layoutCoordinates, pointerEvent);
		// Returns the suspended marker unchanged so the caller can resume later; any other result
		// completes with Unit.
		final Object result = CoroutineScopes.scoped(new DragGestureRunnable(this, layoutCoordinates, pointerEvent, dragCallback, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}

		return Unit.INSTANCE;
	}

	@Override
	public final boolean isPointerInputEnabled() {
		return false;
	}

	@Override
	public final void onAttach(final DragEvent dragEvent) {
		this.attached = true;
	}
}
