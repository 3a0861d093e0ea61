/*
 * A base state built with Integer.MAX_VALUE that also keeps the failure's Throwable.
 */
package unnamed;

public final class FailureState extends BaseState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
