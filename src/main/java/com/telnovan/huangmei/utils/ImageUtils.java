/*
 * Bitmap helpers for size-bounded JPEG compression, watermarking, base64 encoding of picked
 * images, video duration lookup, and saving to app storage or the gallery. watermarkBitmap relies
 * on scaleBitmap to shrink the watermark before drawing it in the lower-left corner of a copy of
 * the source. The methods are static and share no state. saveBitmapToFile recycles the bitmap it
 * is given, so the caller must not use that bitmap afterwards.
 */
package com.telnovan.huangmei.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * The size check uses whole kilobytes, so 99.9 KB passes a target of 100. Each pass compresses
     * at the current quality and then lowers it, so the first pass repeats quality 100. Quality
     * steps by 10 down to 30, by 2 down to 10, then by 1. The loop ends when the output fits or
     * after a pass at quality 1. Any exception gives null.
     */
    public static byte[] compressBitmapToSize(Bitmap originBitmap, float toKb) {
        int options = 100;
        LogUtil.logDebug("-1>>>>>>" + "---" + toKb);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtil.logDebug("0>>>>>>" + baos.toByteArray().length / 1024 + "---" + toKb);
            while (baos.toByteArray().length / 1024 >= toKb) {
                LogUtil.logDebug("1>>>>>>" + baos.toByteArray().length / 1024);
                baos.reset();//初始化
                originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//压缩
                if (options == 1) break;
                // 质量大于30时每次减10，大于10时减2，否则减1
                if (options > 30) {
                    options -= 10;
                } else if (options > 10) {
                    options -= 2;
                } else {
                    options--;
                }
                if (options <= 0) {
                    options = 1;
                }
                LogUtil.logDebug("****>>>>>>" + options);
            }
            byte[] byteArray = baos.toByteArray();
            LogUtil.logDebug(">>>>>>compressBitmap return length = " + byteArray.length);
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        // The 0.3 factor makes the result 30% of newWidth; e.g. newWidth 1000 on a 500px origin
        // gives scale 0.6 and a 300px-wide bitmap. Height scales by the same factor.
        float scaleWidth = (float) (newWidth * 0.3 / ((float) origin.getWidth()));
        Matrix matrix = new Matrix();//创建操作图片用的矩阵对象
        matrix.postScale(scaleWidth, scaleWidth);//执行图片的缩放
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newBM;
    }

    public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark, int target) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // The target is capped at the source width, so a 600px source with target 1000 gets a
        // watermark 180px wide.
        Bitmap bitmap = scaleBitmap(watermark, Math.min(target, w));
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        //水印的位置坐标
        float paddingLeft = 20;
        float paddingBottom = 20;
        // The watermark sits 20px from the left and bottom edges; one taller than the source gets
        // a negative y and is cut off at the top.
        cv.drawBitmap(bitmap, paddingLeft, h - bitmap.getHeight() - paddingBottom, null);// 在src的左下角画入水印
        cv.save();// 保存
        cv.restore();// 恢复
        return newb;
    }

    public static String uriToBase64(Uri uri, Context c) {
        String photoPath = uri.getPath();
        if (photoPath == null) {
            return "";
        }
        // Content URIs and MediaStore-style paths are resolved through FileUtils.getPathFromUri; a
        // "/raw/" path loses its first four characters, e.g. "/raw/storage/x.jpg" becomes
        // "/storage/x.jpg".
        if (uri.toString().startsWith("content") || uri.toString().startsWith("/external/images/media")
                || uri.toString().startsWith("/external_primary/images/media")) {
            photoPath = FileUtils.getPathFromUri(c, uri);
        } else if (photoPath.startsWith("/raw/")) {
            photoPath = photoPath.substring(4);
        }


        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] byteArray;
        // JPEG quality 40, then base64 with NO_WRAP so the result is one line; a null path or
        // undecodable file returns "".
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        byteArray = Base64.encode(outputStream.toByteArray(), Base64.NO_WRAP);

        String photoData = new String(byteArray);
        return photoData;
    }

    /**
     * Works only for a BitmapDrawable; any other Drawable throws ClassCastException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    public static Long getVideoDuration(Context c, String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // url is read as a local file path; the duration comes back in milliseconds, and a file
        // without that metadata makes Long.parseLong throw.
        retriever.setDataSource(c, Uri.fromFile(new File(url)));
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long timeInMillis = Long.parseLong(time);
        try {
            retriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return timeInMillis;
    }

    /**
     * 保存bitmap到文件，并回收bitmap
     *
     * @param bitmap
     * @return 返回保存的路径
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        // The name comes from the current millisecond time, and an existing file with that name is
        // deleted first. The same path is returned whether or not the write succeeds, and the
        // bitmap is recycled in every case.
        String name = System.currentTimeMillis() + ".jpg";
        File tempFile = new File(FileUtils.getFilePath(FileUtils.baseDir, name));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            FileOutputStream outputStream = null;
            // 保存到文件
            try {
                outputStream = new FileOutputStream(tempFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                return tempFile.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return tempFile.getPath();
    }

    public static void saveBitmapToGallery(Context context, Bitmap bmp, String filename) {
        File file = new File(filename);
        String fileName;
        String path;

        // filename must contain '/', else substring throws. fileName keeps the slash, e.g.
        // "/sdcard/a/b.jpg" gives path "/sdcard/a" and fileName "/b.jpg".
        path = filename.substring(0, filename.lastIndexOf('/'));
        fileName = filename.substring(filename.lastIndexOf('/'));


        try {
            FileOutputStream out = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The written file is copied into MediaStore with fileName as its title; the scan
            // broadcast for the folder and the toast follow even if an earlier step failed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        ToastUtil.postShortToast(context, "保存成功");
    }


}
