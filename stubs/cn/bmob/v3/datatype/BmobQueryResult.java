// Stand-in for the Bmob Android SDK's BmobQueryResult: the count of a BQL query.
package cn.bmob.v3.datatype;

public class BmobQueryResult<T> {
    private final int count;

    public BmobQueryResult() {
        this(0);
    }

    public BmobQueryResult(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
