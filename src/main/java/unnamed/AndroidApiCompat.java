/*
 * Wraps Android platform calls behind static helpers so callers can reach newer APIs, and converts
 * a few values between platform and app types. Most helpers pass their argument straight to one
 * platform method. Only toCompat and isPhotoPickerSupported check the SDK level themselves, so
 * callers of the other helpers must do that check before calling.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

import java.io.FileNotFoundException;

public abstract class AndroidApiCompat {
    /**
     * Copies a platform BackEvent into BackEventData, passing progress first and then the touch
     * coordinates.
     */
    public static final BackEventData toCompat(final BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // Frame time stays 0 below SDK 36, where getFrameTimeMillis is not called.
        long frameTimeMillis = 0;
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = backEvent.getFrameTimeMillis();
        }
        return new BackEventData(progress, touchX, touchY, swipeEdge, frameTimeMillis);
    }

    public static int getCheckedState(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getChecked();
    }

    public static int getExpandedState(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getSupplementalDescription();
    }

    public static boolean isFieldRequired(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isFieldRequired();
    }

    /**
     * Requires SDK 30 or higher and version 17 or more of the SDK 30 extension; the level check
     * comes first, so getExtensionVersion runs only from SDK 30 up.
     */
    public static boolean isPhotoPickerSupported() {
        return (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 17);
    }

    /**
     * True only for a non-null content-scheme URI whose authority is exactly "media"; a URI with
     * another scheme or authority returns false.
     */
    public static boolean isMediaStoreUri(final Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Only the OkLab spec maps to a platform color space; every other spec, and null, yields null.
     */
    public static final ColorSpace toColorSpace(final ColorSpaceSpec colorSpaceSpec) {
        if (ComposeUtils.equalsNullable(colorSpaceSpec, ColorSpaceSpecs.OkLab)) {
            return ColorSpace.get(ColorSpace.Named.OK_LAB);
        }
        return null;
    }

    /**
     * Opens the URI read-only through MediaStore, passing null as the last argument; a
     * FileNotFoundException reaches the caller.
     */
    public static AssetFileDescriptor openAssetFileDescriptor(final ContentResolver contentResolver, final Uri uri) throws FileNotFoundException {
        return MediaStore.openAssetFileDescriptor(contentResolver, uri, "r", null);
    }

    public static void setPassThrough(final ActivityOptions activityOptions, final boolean allowPassThroughOnTouchOutside) {
        activityOptions.setAllowPassThroughOnTouchOutside(allowPassThroughOnTouchOutside);
    }

    public static void clearShortCriticalText(final Notification.Builder builder) {
        builder.setShortCriticalText(null);
    }
}
