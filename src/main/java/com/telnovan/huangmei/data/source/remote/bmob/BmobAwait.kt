package com.telnovan.huangmei.data.source.remote.bmob

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.datatype.BatchResult
import cn.bmob.v3.datatype.BmobQueryResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.SQLQueryListener
import cn.bmob.v3.listener.UpdateListener
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Suspend forms of the Bmob listener calls. Each resumes its caller once: with the error if there
// is one, else with the result; a callback that comes after the caller was cancelled is dropped.
// The query functions are inline with a reified type, so each listener object is made for the
// concrete class and Bmob reads the table from its type argument.

suspend inline fun <reified T> BmobQuery<T>.awaitFindObjects(): List<T> =
    suspendCancellableCoroutine { cont ->
        findObjects(object : FindListener<T>() {
            override fun done(list: List<T>?, e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(list ?: emptyList())
            }
        })
    }

suspend inline fun <reified T> BmobQuery<T>.awaitGetObject(objectId: String): T? =
    suspendCancellableCoroutine { cont ->
        getObject(objectId, object : QueryListener<T>() {
            override fun done(result: T?, e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(result)
            }
        })
    }

suspend inline fun <reified T> BmobQuery<T>.awaitSQLQuery(sql: String): BmobQueryResult<T> =
    suspendCancellableCoroutine { cont ->
        doSQLQuery(sql, object : SQLQueryListener<T>() {
            override fun done(result: BmobQueryResult<T>?, e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(result ?: BmobQueryResult())
            }
        })
    }

/** The groupby rows of the query as JSON objects ("_count" included when asked for). */
suspend fun BmobQuery<*>.awaitFindStatistics(type: Class<*>): JSONArray =
    suspendCancellableCoroutine { cont ->
        findStatistics(type, object : QueryListener<JSONArray>() {
            override fun done(result: JSONArray?, e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(result ?: JSONArray())
            }
        })
    }

/** Saves the object as a new row; returns its objectId. */
suspend fun BmobObject.awaitSave(): String =
    suspendCancellableCoroutine { cont ->
        save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(objectId ?: "")
            }
        })
    }

suspend fun BmobObject.awaitUpdate() {
    suspendCancellableCoroutine { cont ->
        update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(Unit)
            }
        })
    }
}

/** One result per operation of the batch, in order. */
suspend fun BmobBatch.awaitBatch(): List<BatchResult> =
    suspendCancellableCoroutine { cont ->
        doBatch(object : QueryListListener<BatchResult>() {
            override fun done(results: List<BatchResult>?, e: BmobException?) {
                if (!cont.isActive) return
                if (e != null) cont.resumeWithException(e) else cont.resume(results ?: emptyList())
            }
        })
    }
