/*
 * Pairs a session owner with a mutable counter and the current session state, which start at 0 and
 * null.
 */
package unnamed;

public final class SessionHolder {
    public final SessionOwner owner;
    public int count;
    public SessionState current;

    public SessionHolder(SessionOwner owner) {
        this.owner = owner;
    }

}
