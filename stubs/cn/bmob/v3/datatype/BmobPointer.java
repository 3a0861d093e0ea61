// Stand-in for the Bmob Android SDK's BmobPointer: a reference to a stored object, stored as
// {"__type":"Pointer","className":table,"objectId":id}; users live in the "_User" table.
package cn.bmob.v3.datatype;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;

import java.io.Serializable;

public class BmobPointer implements Serializable {
    private String __type = "Pointer";
    private String className;
    private String objectId;

    public BmobPointer(BmobObject object) {
        className = object instanceof BmobUser ? "_User" : object.getClass().getSimpleName();
        objectId = object.getObjectId();
    }

    public String getObjectId() {
        return objectId;
    }
}
