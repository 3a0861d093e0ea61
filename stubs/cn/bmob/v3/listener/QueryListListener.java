// Stand-in for the Bmob Android SDK's QueryListListener: callback for a batch's per-operation
// results, called on the main thread.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

public abstract class QueryListListener<T> {
    public abstract void done(List<T> results, BmobException e);
}
