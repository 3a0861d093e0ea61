// Stand-in for the Bmob Android SDK's LogInListener: callback for a sign-in (the user, or the
// user's row as JSON), called on the main thread.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {
    public abstract void done(T user, BmobException e);
}
