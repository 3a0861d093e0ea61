/*
 * Stand-in for the picture storage service (the CDN buckets that pictures and avatars are uploaded
 * to). There is no such service here: a stored picture is kept in the app's "upload" folder and its
 * url is that file's url.
 */
package storage;

import android.net.Uri;

import com.telnovan.huangmei.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class PictureStorage {
    private PictureStorage() {
    }

    /** Stores the content in the bucket and returns the url of the stored picture. */
    public static String put(String bucket, InputStream content) throws IOException {
        File target = new File(FileUtils.getSubDir("upload"), bucket + "-" + System.currentTimeMillis() + ".jpg");
        Files.copy(content, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(target).toString();
    }
}
