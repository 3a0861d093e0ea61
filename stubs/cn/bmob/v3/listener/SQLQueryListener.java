// Stand-in for the Bmob Android SDK's SQLQueryListener: callback for a BQL query's result, called
// on the main thread.
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;

public abstract class SQLQueryListener<T> {
    public abstract void done(BmobQueryResult<T> result, BmobException e);
}
