// Stand-in for the Bmob Android SDK's BmobException: the error handed to every listener, with the
// numeric code the app checks (9015 for a generic failure, 10010 for the SMS sending limit, 101 for
// an object or login that is not found).
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BmobException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.errorCode = 9015;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
