/*
 * Contract for objects that report readiness and their current session.
 */
package unnamed;

public interface StateSource {
    boolean isReady();
    SessionInfo getCurrentSession();
}
