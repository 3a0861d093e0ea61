// Stand-in for the Bmob Android SDK's Bmob entry point: opens the device's local store
// (files/bmob.db, see Store). If the system property "bmob.data" names a JSON file
// {"ClassName":[{field: value, ...}], ...} and the store is still empty, its rows are loaded.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    /** The application key is not used: no cloud is called. */
    public static void initialize(Context context, String appKey) {
        Store.open(context);
    }
}
