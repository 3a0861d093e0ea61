// Stand-in for the Bmob Android SDK's BatchResult: whether one operation of a BmobBatch succeeded.
package cn.bmob.v3.datatype;

/**
 * Only success is kept, unlike the SDK's BatchResult, which also carries each operation's
 * objectId, time and error.
 */
public class BatchResult {
    private final boolean success;

    public BatchResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
