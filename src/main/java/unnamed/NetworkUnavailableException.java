/*
 * Checked exception that hands its message to Exception; ERROR_INFO is a fixed message text.
 */
package unnamed;

public class NetworkUnavailableException extends Exception {
    public static final String ERROR_INFO = "network unavailable";

    public NetworkUnavailableException(String str) {
        super(str);
    }
}
