// Stand-in for the Bmob Android SDK's BmobQueryResult: the rows and the count of a BQL query.
package cn.bmob.v3.datatype;

import java.util.ArrayList;
import java.util.List;

public class BmobQueryResult<T> {
    private final List<T> results;
    private final int count;

    public BmobQueryResult() {
        this(new ArrayList<>(), 0);
    }

    public BmobQueryResult(List<T> results, int count) {
        this.results = results;
        this.count = count;
    }

    public List<T> getResults() {
        return results;
    }

    public int getCount() {
        return count;
    }
}
