package com.telnovan.huangmei.utils;

/**
 * Result of FileUtils.uploadFile: the url of the stored file, or a failure.
 */
public abstract class FileUploadListener {
    /**
     * Receives the url that PictureStorage.put returned.
     */
    public abstract void onSuccess(String url);

    /**
     * Called when the picked content cannot be opened or read.
     */
    public abstract void onFailure();
}
