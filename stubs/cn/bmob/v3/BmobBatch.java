// Stand-in for the Bmob Android SDK's BmobBatch: inserts, updates and deletes run one by one
// against the local store, each reported as a BatchResult in order.
package cn.bmob.v3;

import cn.bmob.v3.datatype.BatchResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BmobBatch {
    private final List<Operation> operations = new ArrayList<>();

    private interface Operation {
        void run(Store store) throws BmobException;
    }

    public BmobBatch insertBatch(List<? extends BmobObject> objects) {
        if (objects != null) objects.forEach(o -> operations.add(store -> store.insert(o)));
        return this;
    }

    public BmobBatch updateBatch(List<? extends BmobObject> objects) {
        if (objects != null) objects.forEach(o -> operations.add(store -> store.update(o)));
        return this;
    }

    public BmobBatch deleteBatch(List<? extends BmobObject> objects) {
        if (objects != null) objects.forEach(o -> operations.add(store -> store.delete(o)));
        return this;
    }

    public Disposable doBatch(QueryListListener<BatchResult> listener) {
        return Store.deliver(() -> {
            Store store = Store.get();
            List<BatchResult> results = new ArrayList<>();
            // Each operation is its own store call, run in turn on the calling thread, where the
            // Bmob SDK sends the whole batch as one request.
            for (Operation operation : operations) {
                boolean ok = true;
                try {
                    operation.run(store);
                } catch (BmobException | RuntimeException e) {
                    ok = false;
                }
                results.add(new BatchResult(ok));
            }
            return results;
        }, listener::done);
    }
}
