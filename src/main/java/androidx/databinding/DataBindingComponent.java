package androidx.databinding;

/**
 * The data-binding compiler's component interface for this app. Its binding classes call only
 * static binding adapters, so the component offers no adapter getters.
 */
public interface DataBindingComponent {
}
