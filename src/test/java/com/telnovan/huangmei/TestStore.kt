package com.telnovan.huangmei

import android.os.Looper
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener
import com.telnovan.huangmei.entity.User
import org.robolectric.Shadows.shadowOf

/** Test helper: saves a row into the local Bmob store and lets the main looper deliver its callback. */
fun save(row: BmobObject) {
    row.save(object : SaveListener<String>() {
        // The result and any error are ignored; use stored() to check what was saved.
        override fun done(id: String?, e: BmobException?) {}
    })
    idleMain()
}

/**
 * Runs everything queued on the main looper up to now.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Test helper: idles the main looper until [done] holds (work fetched off the main thread comes back on it), 10 s at most. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    // Stops silently at the deadline without failing, so the caller must assert the state itself.
    while (!done() && System.currentTimeMillis() < deadline) {
        idleMain()
        // The short sleep gives background threads time to post their results.
        Thread.sleep(10)
    }
}

/** Test helper: the rows of T's table as the local Bmob store holds them now. */
inline fun <reified T> stored(): List<T> {
    val rows = ArrayList<T>()
    BmobQuery<T>().findObjects(object : FindListener<T>() {
        override fun done(list: MutableList<T>?, e: BmobException?) {
            // A null list leaves the result empty. So does a callback that arrives only after
            // idleMain.
            list?.let { rows.addAll(it) }
        }
    })
    idleMain()
    return rows
}

/** Test helper: signs the user up, which leaves them signed in. */
fun signUp(user: User): User {
    // Returns the same object it was given.
    user.signUp(object : SaveListener<User>() {
        override fun done(u: User?, e: BmobException?) {}
    })
    idleMain()
    return user
}
