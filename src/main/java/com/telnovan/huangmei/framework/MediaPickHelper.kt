package com.telnovan.huangmei.framework

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.flipboard.bottomsheet.BottomSheetLayout
import com.flipboard.bottomsheet.commons.ImagePickerSheetView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the picker bottom sheet and routes the chosen tile to the page, to an external picker
 * (request code 568) or to the camera (request code 567).
 */
class MediaPickHelper(
        val bottomSheet: BottomSheetLayout,
        val imageChoosePage: ImagePickPage
) {
    interface ImagePickPage {
        fun showImage(uri: Uri)
        fun showError(err: String = "")
    }

    var pickedUri: Uri? = null
    private var cameraUri: Uri? = null
    /**
     * The sheet's context must be an Activity; the cast throws otherwise because activity results
     * are delivered there.
     */
    val activity: Activity = bottomSheet.context as Activity

    companion object {
        /**
         * Kept in the companion so the camera output location survives until the result comes back
         * to the Activity, which reads it after the helper may be gone.
         */
        var capturedUri: Uri? = null
            private set
    }


    private fun loadPickedImage(imageView: ImageView, imageUri: Uri, size: Int) {
        // This is the simplest way to load an image into the ImagePickerSheetView, you can use whatever
        // image loading library you'd like inside an ImageProvider. You can even get the size of the
        // target view in the view listener if you'd like to load an optimally sized image.
        Glide.with(activity)
                .load(imageUri)
                .apply(RequestOptions().centerCrop())
                .into(imageView)
    }

    private fun onTileSelected(videoOnly:Boolean, tile: ImagePickerSheetView.ImagePickerTile) {
        // Here we're handling clicks on an item in the picked tile grid. In order to play well with other
        // intent receivers (the normal image picker), let's start an intent for the data we've been provided.
        bottomSheet.dismissSheet()
        // Video mode opens the external video picker; otherwise the external image picker opens,
        // and nothing happens if no app can handle it.
        if (tile.isPickerTile()) {
            var pickImageIntent: Intent? = null
            if (videoOnly){
                pickImageIntent=  createVideoPickIntent()
            }else{
                pickImageIntent=  createImagePickIntent()
            }
            // If the picker tile was selected, we'll fire off an intent to use an external application to
            // pick an image.
            if (pickImageIntent != null) {
                // request code for media picked from an external app
                activity.startActivityForResult(pickImageIntent, 568)
            }
        } else if (tile.isImageTile()) {
            // Otherwise, we've selected an image that's already available in the ImagePickerSheetView
            // and we can set this on the media preview.
            val imageUri = tile.imageUri
            // Only image tiles with a uri update pickedUri and the page; a tile without one is
            // ignored.
            if (imageUri != null) {
                pickedUri = imageUri
                imageChoosePage.showImage(imageUri)
            }
        } else if (tile.isCameraTile()) {
            // In this case, the camera tile has been selected, so we'll launch an intent to take a photo.
            launchCamera()
        } else {
            // The user selected an unknown item type in the tile grid, so we'll show the error view.
            imageChoosePage.showError()
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Names the file by second, e.g. JPEG_20240101_120000_…; createTempFile adds a unique part
        // so names still differ within a second.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) /* directory */
        )
        // Also records the file in cameraUri; launchCamera hands the camera a content uri of the
        // same file, kept in capturedUri.
        cameraUri = Uri.fromFile(imageFile)
        return imageFile!!
    }

    /*
     * Intent Methods
     */

    private fun createCameraIntent(): Intent? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Returns null when no camera app is installed, so callers can hide the option or return.
        return if (intent.resolveActivity(activity.packageManager) != null) {
            intent
        } else null
    }

    private fun createImagePickIntent(): Intent? {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        return intent.resolveActivity(activity.packageManager)?.let { intent }
    }

    private fun resolveImagePickIntent(): Intent? {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        return intent.resolveActivity(activity.packageManager)?.let { intent }
    }

    private fun createVideoPickIntent(): Intent? {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        return intent.resolveActivity(activity.packageManager)?.let { intent }
    }

    private fun launchCamera() {
        // Silently does nothing when no camera app can take the intent.
        val takePictureIntent = createCameraIntent() ?: return
        try {
            val photoFile = createImageFile()
            capturedUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile)
            // EXTRA_OUTPUT makes the camera write the full photo to this file instead of returning
            // a thumbnail.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri)
            // request code for a photo taken with the camera
            activity.startActivityForResult(takePictureIntent,
                    567)
        } catch (ex: IOException) {
            // Reached when the temp file cannot be created in the public Pictures directory.
            imageChoosePage.showError( "Could not create imageFile for camera")
        }

    }

    fun showPickerSheet(allowCamera: Boolean = false, videoOnly: Boolean = false) {
        val sheetBuilder = ImagePickerSheetView.Builder(activity)
                .setMaxItems(if (videoOnly) 0 else 50)
                .setShowPickerOption(resolveImagePickIntent() != null)
                .setShowCameraOption( allowCamera && createCameraIntent() != null, )
                .setImageProvider { imageView, imageUri, size ->
                    loadPickedImage(imageView, imageUri, size)
                }.setOnTileSelectedListener { onTileSelected(videoOnly, it) }
                .setTitle(if (videoOnly) "选择视频..." else "选择图片...")

        bottomSheet.showWithSheetView(sheetBuilder.create())
    }

}
