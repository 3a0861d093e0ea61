// Stand-in for the Bmob Android SDK's SaveListener: callback for a save (the new objectId) or a
// login (the user), called on the main thread.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
