// Stand-in for the Bmob Android SDK's BmobObject: base class of the stored entities. Each subclass
// is a table named after its simple class name (users: "_User") in the device's local store
// (see Store); save and update write that store and call back on the main thread.
package cn.bmob.v3;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt;
    private String updatedAt;
    /** The fields as last read or written, so update sends only what changed since. */
    transient JsonObject snapshot;
    private transient Map<String, Number> increments;
    private transient Map<String, Object> values;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    void setTimes(String createdAt, String updatedAt) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** Adds 1 to a number field on the next save or update. */
    public void increment(String key) {
        increment(key, 1);
    }

    public void increment(String key, Number amount) {
        increments().put(key, amount);
    }

    /** Sets a field by name on the next save or update. */
    public void setValue(String key, Object value) {
        values().put(key, value);
    }

    public Disposable save(SaveListener<String> listener) {
        return Store.deliver(() -> {
            Store.get().insert(this);
            return objectId;
        }, listener::done);
    }

    public Disposable update(UpdateListener listener) {
        return Store.deliver(() -> {
            Store.get().update(this);
            return null;
        }, (result, e) -> listener.done(e));
    }

    // Created on demand: Gson builds objects of classes without a no-arg constructor without
    // running field initialisers.
    Map<String, Number> increments() {
        if (increments == null) increments = new LinkedHashMap<>();
        return increments;
    }

    Map<String, Object> values() {
        if (values == null) values = new LinkedHashMap<>();
        return values;
    }
}
