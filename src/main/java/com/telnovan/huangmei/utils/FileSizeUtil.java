package com.telnovan.huangmei.utils;

import java.io.File;

public class FileSizeUtil {
    /**
     * Bytes of a file, or of all files in a folder; 0 when it does not exist.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or without permission, and such a folder counts
        // as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Sub-folders are summed recursively.
                size += getSize(child);
            }
        }
        return size;
    }
}
