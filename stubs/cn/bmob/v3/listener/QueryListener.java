// Stand-in for the Bmob Android SDK's QueryListener: callback for a single result (an object, an
// SMS id, a statistics array), called on the main thread.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {
    public abstract void done(T result, BmobException e);
}
