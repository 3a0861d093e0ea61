package com.telnovan.huangmei.tool

import io.paperdb.Paper

/**
 * Lists kept on the device between launches (Paper storage), each under its own key.
 */
object CacheManager {

    // An absent key reads as an empty list.
    fun <T> read2(key: String): ArrayList<T> = Paper.book().read(key, ArrayList<T>()) ?: ArrayList()

    fun <T> write2(key: String, list: List<T>) {
        // A copy of the list is stored as an ArrayList, the type that read2 reads back.
        Paper.book().write(key, ArrayList(list))
    }

    fun clearCache(key: String) {
        // After the delete, read2 of this key gives an empty list.
        Paper.book().delete(key)
    }
}
