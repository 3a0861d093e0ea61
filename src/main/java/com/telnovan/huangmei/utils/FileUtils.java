package com.telnovan.huangmei.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telnovan.huangmei.framework.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import storage.PictureStorage;

/**
 * Paths of the app's files: everything lives under baseDir, the app's own external storage
 * folder (its internal files folder when there is no external storage).
 */
public class FileUtils {
    /**
     * baseDir is fixed when FileUtils loads, so BaseApplication.instance must already be set by
     * then.
     */
    public static final String baseDir = appDir();

    private static String appDir() {
        // getExternalFilesDir returns null when shared storage is unavailable.
        File dir = BaseApplication.instance.getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.instance.getFilesDir();
        }
        return dir.getPath();
    }

    /**
     * The folder of that name under baseDir, created when missing.
     */
    public static File getSubDir(String name) {
        File dir = new File(baseDir, name);
        if (!dir.exists()) {
            // The mkdirs result is not checked. A failed create still returns the path, and writes
            // there fail later.
            dir.mkdirs();
        }
        return dir;
    }

    public static String getFilePath(String name) {
        return getFilePath(baseDir, name);
    }

    public static String getFilePath(String dir, String name) {
        // The folder is created, if missing, on every call.
        new File(dir).mkdirs();
        return new File(dir, name).getPath();
    }

    public static String getImageFilePath(String name) {
        return new File(getSubDir("image"), name).getPath();
    }

    // Where a picture saved for the gallery is written before it is added to the media store.
    public static String getSavePath(String name) {
        return new File(getSubDir("save"), name).getPath();
    }

    // A download lies where BizUtil.removeOperaCache deletes it.
    public static String getDownloadPath(String name) {
        // Downloads sit directly in baseDir, not in a sub-folder.
        return getFilePath(name);
    }

    /**
     * The path of the downloaded file of that name, or "" when it is missing or empty.
     */
    public static String findDownloadedPath(String name) {
        File file = new File(getDownloadPath(name));
        // A zero-length file counts as missing, just like an absent one.
        return file.exists() && file.length() > 0 ? file.getPath() : "";
    }

    // True only when a file was there and is now gone.
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Folders are never deleted. The result is false when there is no such file.
        return file.isFile() && file.delete();
    }

    /**
     * The size as text ("830B", "12.5K", "3.2M"); "0" for a missing or empty file.
     */
    public static String getFileSize(String path) {
        long size = path == null ? 0 : FileSizeUtil.getSize(new File(path));
        if (size <= 0) {
            return "0";
        }
        if (size < 1024) {
            return size + "B";
        }
        // Sizes use 1024-based units with one decimal. 12800 bytes gives "12.5K" and 3355443 gives
        // "3.2M". Locale.US keeps the decimal point a dot.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    /**
     * A file path for the uri: the path of a file uri, the media store's path of a content uri,
     * else a copy of the content in the cache folder. Null when the content cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The DATA path is used only when it exists and is readable. Otherwise the content is
        // copied below.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // A failed query, such as a provider without a DATA column, falls through to the copy.
            LogUtil.logError(e.getMessage());
        }
        try {
            // The timestamp in the name keeps copies apart. They stay in the cache folder until it
            // is cleared.
            File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            copy(context, uri, copy);
            return copy.getPath();
        } catch (IOException e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    /**
     * Uploads the picked file to the picture storage bucket named prefix and passes the url of the
     * stored picture to the listener.
     */
    public static void uploadFile(Context context, Uri uri, String prefix, FileUploadListener listener) {
        // The stream is closed after put returns, whatever the outcome.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // The listener is called on the caller's thread, after put has returned the url.
            listener.onSuccess(PictureStorage.put(prefix, in));
        } catch (IOException e) {
            // Only an IOException lands here. A runtime exception from put reaches the caller.
            LogUtil.logError(e.getMessage());
            listener.onFailure();
        }
    }

    private static void copy(Context context, Uri uri, File target) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
