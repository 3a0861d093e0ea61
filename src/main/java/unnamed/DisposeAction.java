/*
 * A disposer that undoes one registration or reference chosen by kind, using an owner and a target
 * stored at construction. Most kinds remove the target from a collection or listener list on the
 * owner. Others clear an owner field, finish a pending press, or release a view once its attach
 * count drops to zero.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class DisposeAction implements Disposer {
    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                HomeEntranceFragment homeEntranceFragment = (HomeEntranceFragment) this.owner;
                // The field is cleared only if it still refers to this target, so a newer binding
                // set later is kept.
                if (homeEntranceFragment.binding == ((ViewBindingHolder) this.target)) {
                    homeEntranceFragment.binding = null;
                    return;
                }
                return;
            case 1:
                HomeEntranceFragment homeEntranceFragment2 = (HomeEntranceFragment) this.owner;
                // Same rule as the binding case: a scope replaced since registration is left
                // alone.
                if (homeEntranceFragment2.scope == ((ScopeHandle) this.target)) {
                    homeEntranceFragment2.scope = null;
                    return;
                }
                return;
            case 2:
                ((ListenerRegistry) this.owner).listeners.unregister((RegistryListener) this.target);
                return;
            case 3:
                ((ObserverHost) this.owner).liveData.removeObserver(this.target);
                return;
            case 4:
                MutableStateRef stateRef = (MutableStateRef) this.owner;
                PressEvent pressEvent = (PressEvent) stateRef.getValue();
                // A pending press gets a matching release event, sent only if a channel was given;
                // the stored press is then cleared so it is not released twice.
                if (pressEvent != null) {
                    ReleaseEvent releaseEvent = new ReleaseEvent(pressEvent);
                    InteractionChannel channel = (InteractionChannel) this.target;
                    if (channel != null) {
                        ((MutableInteractionChannel) channel).tryEmit(releaseEvent);
                    }
                    stateRef.setValue(null);
                    return;
                }
                return;
            case 5:
                ((CallbackRegistry) this.owner).callbacks.remove((RegisteredCallback) this.target);
                return;
            case 6:
                ((ObserverRegistry) this.owner).stateObservers.remove((StateObserver) this.target);
                return;
            case 7:
                ObserverRegistry registry = (ObserverRegistry) this.owner;
                ObserverEntry entry = (ObserverEntry) this.target;
                registry.getClass();
                // The observer to remove is taken from the entry's current slot at dispose time;
                // an empty slot means nothing to remove.
                ObserverSlot slot = (ObserverSlot) entry.current.getValue();
                if (slot != null) {
                    registry.readObservers.remove(slot.observer);
                    return;
                }
                return;
            case 8:
                ((ObserverRegistry) this.owner).readObservers.remove((ReadObserver) this.target);
                return;
            case 9:
                ((InsetsOwnerImpl) ((InsetsOwner) this.owner)).removeListener((InsetsListener) this.target);
                return;
            default:
                AttachTracker tracker = (AttachTracker) this.owner;
                View view = (View) this.target;
                // The attach count is decremented on every call, and cleanup runs only when it
                // reaches exactly zero. For example, two registrations need two disposals before
                // the view's insets listener, item binding and attach-state listener are removed.
                if (--tracker.attachCount == 0) {
                    WeakHashMap views = ViewTagRegistry.views;
                    InsetsDispatch.setListener(view, null);
                    ItemHolder.bind(view, null);
                    view.removeOnAttachStateChangeListener(tracker.attachListener);
                    return;
                }
                return;
        }
    }

    public DisposeAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }
}
