/*
 * Contract for applying an AcceptValue to an AcceptTarget in one call.
 */
package unnamed;

public interface Acceptor {
    void accept(AcceptTarget target, AcceptValue value);
}
