package unnamed;

/**
 * Callbacks for the lifecycle of a cancellable, position-driven animation.
 */
public interface CancellableAnimationListener
{
    void onStart(long position, GestureInfo info);

    void onEnd();

    void onRelease();

    void onUpdate(long position);

    void onCancel();
    
    void onStop();
}
