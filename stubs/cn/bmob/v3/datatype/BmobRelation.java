// Stand-in for the Bmob Android SDK's BmobRelation: the objects to add to or remove from a
// many-to-many field when its owner is saved or updated. The stored field is
// {"__type":"Relation","className":table,"objects":[objectId, ...]}.
package cn.bmob.v3.datatype;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BmobRelation implements Serializable {
    private String __type = "Relation";
    private String className;
    private List<String> add = new ArrayList<>();
    private List<String> remove = new ArrayList<>();

    public void add(BmobObject object) {
        change(object, add, remove);
    }

    public void remove(BmobObject object) {
        change(object, remove, add);
    }

    private void change(BmobObject object, List<String> to, List<String> from) {
        className = object instanceof BmobUser ? "_User" : object.getClass().getSimpleName();
        from.remove(object.getObjectId());
        if (object.getObjectId() != null && !to.contains(object.getObjectId())) {
            to.add(object.getObjectId());
        }
    }
}
