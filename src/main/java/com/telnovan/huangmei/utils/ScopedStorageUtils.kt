/*
 * Downloads Acc and Opera audio into the public Music directory through the system
 * DownloadManager. Later it finds, checks or deletes those files by querying MediaStore for the
 * same display name, so the name builders must give the same name at download time and at lookup
 * time. A background thread polls each enqueued download and calls the SimpleCallBack once the
 * download succeeds. Images are named from an md5 prefix of a key. They are saved or found through
 * MediaStore on Android 10 and later, and through insertImage or a plain file path before that.
 */
package com.telnovan.huangmei.utils

import android.app.DownloadManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.mvvm.acc.Acc
import java.io.File

/**
 * An utility object to execute file operations using Scoped Storage API.
 */
object ScopedStorageUtils {

    // The file name key of a url: the first [length] hex digits of its md5, null for an empty url.
    private fun String.toFileKey(length: Int = 32): String? = BusinessUtil.md5(this).take(length).ifEmpty { null }

    /**
     * The same name is used to enqueue the download and to look it up in MediaStore, so changing
     * it loses track of files already downloaded under the old name.
     */
    private fun getAccFileName(acc: Acc): String {
        return buildAccFileName(acc)
    }

    /**
     * The name falls back to the current time in milliseconds when the url is null or gives no
     * key, so two such calls produce different names.
     */
    private fun getFileNameFromUrl(url: String?): String {
        url ?: return System.currentTimeMillis().toString()
        val urlSegment = url.toFileKey()
        return urlSegment
                ?: System.currentTimeMillis().toString()
    }

    private fun getOperaFileName(opera: Opera): String {
        // Example: title "A", artist "B" and a url whose md5 starts with 3f2a9c give
        // "A_B-3f2a9c.mp3"; only six hex digits separate two songs that share a title and artist.
        return opera.title + "_" + opera.artist + "-" + (opera.url?.toFileKey(6)) + ".mp3"
    }

    /**
     * Download music.
     *
     * @param acc     The Acc to be downloaded.
     */
    @JvmStatic
    fun downloadAcc(acc: Acc, callBack: SimpleCallBack, context: Context) {
        val fileName: String = getAccFileName(acc)
        val fileUri: Uri = acc.url.toUri()
        enqueueDownload(fileName, fileUri, callBack, context)
    }


    /**
     * Download music.
     *
     * @param opera    The Opera to be downloaded.
     */
    @JvmStatic
    fun downloadOpera(opera: Opera, callBack: SimpleCallBack, context: Context) {
        val fileName: String = getOperaFileName(opera)
        // A null url becomes an empty string, which parses to a uri with no scheme, so
        // enqueueDownload returns without downloading.
        val fileUri: Uri = opera.url.orEmpty().toUri()
        enqueueDownload(fileName, fileUri, callBack, context)
    }

    private fun pollDownloadStatus(
        id: Long,
        downloadManager: DownloadManager,
        callBack: SimpleCallBack
    ) {
        var downloading = true
        // Busy-polls the download manager with no delay, on the thread started by enqueueDownload,
        // and stops once the status is successful or failed, or the download is removed.
        while (downloading) {
            val q = DownloadManager.Query()
            q.setFilterById(id)
            val cursor = downloadManager.query(q)
            // If the download is gone, the cursor is empty and polling stops.
            if (!cursor.moveToFirst()) {
                cursor.close()
                break
            }
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            // Statuses other than success and failure, such as pending, running or paused, keep
            // the loop going.
            if (columnIndex >= 0) {
                when (cursor.getInt(columnIndex)) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // Success passes an empty string to the callback; failure ends polling
                        // without calling it, so callers hear only about success.
                        callBack.onResult("")
                        downloading = false
                    }
                    DownloadManager.STATUS_FAILED -> downloading = false
                }
            }
            cursor.close()
        }

    }

    private fun enqueueDownload(
        fileName: String,
        fileUri: Uri,
        callBack: SimpleCallBack,
        context: Context
    ) {
        // A uri with no scheme, or with a scheme other than http or https, is dropped with no
        // toast and no callback.
        val scheme = fileUri.scheme ?: return
        if (scheme !in listOf("http", "https")) {
            return
        }

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(fileUri)
        request.setTitle(context.getString(R.string.downloading))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // Asks for the finished file to be scanned so it can appear in MediaStore, which is where
        // queryAudioUri looks for it.
        request.allowScanningByMediaScanner()
        try {
            // setDestinationInExternalPublicDir throws when the directory cannot be created, and
            // enqueue can also fail; either case shows the same toast and starts no thread.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_MUSIC,
                fileName
            )
            // 将下载请求放入队列，返回下载编号
            val downloadId = downloadManager.enqueue(request)
            // Polling runs on its own thread, so the callback is invoked off the main thread.
            Thread {
                pollDownloadStatus(downloadId, downloadManager, callBack)
            }.start()
        } catch (e: NullPointerException) {
            ToastUtil.postShortToast(context, "下载失败")
        } catch (e: Exception) {
            ToastUtil.postShortToast(context, "下载失败")
        }
    }

    /**
     * Find saved file.
     *
     * @param acc The Acc to find.
     * @return The file Uri or null if the file doesn't exist.
     */

    fun findAccUri(acc: Acc, context: Context): Uri? {
        val fileName: String = getAccFileName(acc)
        return queryAudioUri(fileName, context)
    }

    /**
     * Find saved file.
     *
     * @param opera The Opera to find.
     * @return The file Uri or null if the file doesn't exist.
     */
    fun findOperaUri(opera: Opera, context: Context): Uri? {
        val fileName: String = getOperaFileName(opera)
        return queryAudioUri(fileName, context)
    }

    private fun queryAudioUri(fileName: String, context: Context): Uri? {
        // The query matches on display name alone, so any audio file with that name counts as the
        // saved copy, and the first row wins.
        val selection = "${MediaStore.Audio.Media.DISPLAY_NAME} == ?"
        val selectionArgs = arrayOf(
            fileName
        )
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME
        )
        // use closes the cursor even when the code returns early from inside it; a null cursor
        // leads to null.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        ).use { cursor ->
            LogUtil.logDebug(">>>>>>>>>>>>>>" + fileName)
            cursor?.let {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                LogUtil.logDebug(">>>>>>>>>>>>>>" + idColumn)
                if (it.moveToFirst()) {
                    val id = it.getLong(idColumn)
                    // The result is the external audio collection uri with the row id appended,
                    // which deleteUri can pass straight to the content resolver.
                    val file = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    LogUtil.logSilent(">>>>>>>>>>>>>>>>>$file")
                    return file
                }
            }
        }
        return null
    }

    fun isAccDownloaded(acc: Acc, context: Context): Boolean {
        return findAccUri(acc, context) != null
    }

    fun isOperaDownloaded(opera: Opera, context: Context): Boolean {
        return findOperaUri(opera, context) != null
    }


    /**
     * Returns false when the file is not found, when the delete throws, or when no row was
     * removed.
     */
    fun deleteAccFile(acc: Acc, context: Context): Boolean {
        return findAccUri(acc, context)?.let {
            deleteUri(it, context)
        } ?: false
    }

    fun isImageSaved(url: String, context: Context): Boolean {
        val fileName: String = getFileNameFromUrl(url) + ".jpg"
        // From Android 10 the check queries MediaStore images by display name; earlier versions
        // test for a file at the path FileUtils gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val selection = "${MediaStore.Images.Media.DISPLAY_NAME} == ?"
            val selectionArgs = arrayOf(
                fileName
            )
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME
            )
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
                .use { cursor ->
                    cursor?.let {
                        val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                        LogUtil.logDebug(">>>>>>>>>>>>>>" + idColumn)
                        if (it.moveToFirst()) {
                            val id = it.getLong(idColumn)
                            val file = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                id
                            )
                            LogUtil.logSilent(">>>>>>>>>>>>>>>>>$file")
                            // Only the presence of a matching row matters; the uri built above is
                            // used only in the log call.
                            return true
                        }
                    }
                }
            return false
        } else {
            // fileName already carries the ".jpg" extension.
            val mFile = File(FileUtils.getFilePath(fileName))
            return mFile.exists()
        }
    }

    /**
     * Any exception from the content resolver is passed to debugLog and turned into false.
     */
    private fun deleteUri(uri: Uri, context: Context): Boolean {
        try {
            context.contentResolver.apply {
                val count: Int = delete(uri, null, null)
                SysUtil.debugLog("删除 uri = $uri 结果 row = $count")
                if (count > 0) {
                    return true
                }
            }
        } catch (e: Exception) {
            SysUtil.debugLog(e)
            return false
        }
        return false
    }

    fun deleteOperaFile(opera: Opera, context: Context): Boolean {
        return findOperaUri(opera, context)?.let {
            deleteUri(it, context) ?: false
        } ?: false
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, key: String = ""): Boolean {
        val fileName: String = getFileNameFromUrl(key) + ".jpg"
        // From Android 10 a MediaStore row is inserted and a JPEG at quality 100 is written into
        // it, and a null uri or stream returns false; earlier versions call insertImage, whose
        // result is not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            ) ?: return false
            val outputStream = context.contentResolver.openOutputStream(uri) ?: return false
            outputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        } else {
            MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, fileName, ""
            )
        }
        return true
    }
}
