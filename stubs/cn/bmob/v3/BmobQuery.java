// Stand-in for the Bmob Android SDK's BmobQuery: conditions, or-groups, order, paging and include,
// run against the device's local store (see Store and Where). The table is the class named
// by the listener's type argument, e.g. FindListener<Opera> reads the table "Opera"; a query with
// no limit returns at most 10 rows and a limit is capped at 500, as on the cloud.
package cn.bmob.v3;

import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SQLQueryListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class BmobQuery<T> {
    private final List<Object[]> conditions = new ArrayList<>();
    private List<BmobQuery<T>> or;
    String order;
    int limit = -1;
    int skip;
    String include;
    private String sql;
    private Object[] params;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        return where(key, "=", value);
    }

    public BmobQuery<T> addWhereNotEqualTo(String key, Object value) {
        return where(key, "!=", value);
    }

    /** Matches text fields holding the value as a substring (or arrays with such an element). */
    public BmobQuery<T> addWhereContains(String key, String value) {
        return where(key, "contains", value);
    }

    public BmobQuery<T> addWhereExists(String key) {
        return where(key, "exists", null);
    }

    public BmobQuery<T> addWhereDoesNotExists(String key) {
        return where(key, "!exists", null);
    }

    public BmobQuery<T> addWhereContainedIn(String key, Collection<?> values) {
        return where(key, "in", values);
    }

    public BmobQuery<T> addWhereGreaterThan(String key, Object value) {
        return where(key, ">", value);
    }

    public BmobQuery<T> addWhereGreaterThanOrEqualTo(String key, Object value) {
        return where(key, ">=", value);
    }

    /** Matches the objects held by the relation field key of the object the pointer names. */
    public BmobQuery<T> addWhereRelatedTo(String key, BmobPointer pointer) {
        return where(key, "related", pointer);
    }

    /** Matches rows that match at least one of the queries (besides this query's own conditions). */
    public BmobQuery<T> or(List<BmobQuery<T>> queries) {
        or = new ArrayList<>(queries);
        return this;
    }

    /** Comma-separated fields, "-field" for descending. */
    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public int getSkip() {
        return skip;
    }

    /** Comma-separated pointer fields to return as whole objects. */
    public BmobQuery<T> include(String include) {
        this.include = include;
        return this;
    }

    public void setSQL(String sql) {
        this.sql = sql;
    }

    /** The values of the SQL's "?" placeholders, in order. */
    public void setPreparedParams(Object[] params) {
        this.params = params.clone();
    }

    public Disposable findObjects(FindListener<T> listener) {
        return Store.deliver(() -> Store.get().find(this, Store.<T>typeOf(listener, FindListener.class)),
                listener::done);
    }

    public Disposable getObject(String objectId, QueryListener<T> listener) {
        return Store.deliver(() -> Store.get().get(this, Store.<T>typeOf(listener, QueryListener.class), objectId),
                listener::done);
    }

    public Disposable doSQLQuery(SQLQueryListener<T> listener) {
        return doSQLQuery(sql, listener);
    }

    /** BQL: select count(..) from Class [where field = value and ..]. */
    public Disposable doSQLQuery(String sql, SQLQueryListener<T> listener) {
        return Store.deliver(() -> Store.get().<T>sql(new Bql(sql, params)), listener::done);
    }

    private BmobQuery<T> where(String key, String op, Object value) {
        conditions.add(new Object[] {key, op, Store.GSON.toJsonTree(value)});
        return this;
    }

    Predicate<JsonObject> matcher() {
        Predicate<JsonObject> all = row -> true;
        for (Object[] c : conditions) {
            all = all.and(Where.test((String) c[0], (String) c[1], (JsonElement) c[2]));
        }
        if (or != null && !or.isEmpty()) {
            Predicate<JsonObject> any = row -> false;
            for (BmobQuery<T> query : or) any = any.or(query.matcher());
            all = all.and(any);
        }
        return all;
    }
}
