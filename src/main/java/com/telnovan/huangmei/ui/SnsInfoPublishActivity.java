/*
 * Lets a signed-in user compose a post and save it as an SnsInfo record through Bmob, optionally
 * with one image. The launcher passes a post type in the "sns_type" extra. Type 3 hides the image
 * chooser, requires the extra-info field, and after the post saves also creates a linked Acc
 * record. The submit click validates the input and checks the login and binding state of the user
 * refreshed in onResume, then either uploads the picked image first and publishes from the upload
 * callback, or publishes directly. Images come from a bottom sheet of recent photos, a gallery
 * pick or the camera, and every route ends in showImage, which sets the pickedUri that submit
 * reads.
 */
package com.telnovan.huangmei.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.EventBusUtil;
import com.telnovan.huangmei.entity.SnsInfo;
import com.telnovan.huangmei.entity.User;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.mvvm.acc.Acc;
import com.telnovan.huangmei.utils.FileUploadListener;
import com.telnovan.huangmei.utils.FileUtils;
import com.telnovan.huangmei.utils.SharedPreferencesUtil;
import com.telnovan.huangmei.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SnsInfoPublishActivity extends BaseActivity {

    /**
     * These codes keep the permission request and the two activity results apart, and
     * onActivityResult branches on the two image codes.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0;
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_CAPTURE_IMAGE = 1;

    EditText contentEdit;
    Button submitButton;
    BottomSheetLayout bottomSheet;
    ImageView chooseImageView;
    Toolbar toolbar;
    CheckBox operaCheckBox;
    EditText extraInfoEdit;
    /**
     * Post type from the "sns_type" extra, 0 when the extra is absent; 3 switches the screen to
     * the accompaniment-request form.
     */
    int snsType;

    /**
     * The image uri that was picked.
     */
    private Uri pickedUri;

    /**
     * The latest captured image from camera
     */
    private Uri cameraImageUri = null;

    /**
     * Set by the upload callback just before doPublish runs, so a post only carries an image URL
     * after a successful upload.
     */
    String imageUrl;
    /**
     * Reloaded in every onResume, so returning from the login or binding screens is reflected
     * before the next submit.
     */
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatusBarFullScreen();
        setContentView(R.layout.activity_sns_info_publish);

        getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        contentEdit = findViewById(R.id.et_sns_text);
        submitButton = findViewById(R.id.btn_sns_submit);
        bottomSheet = findViewById(R.id.bottomSheet);
        chooseImageView = findViewById(R.id.iv_choose_image);
        toolbar = findViewById(R.id.toolbar);
        operaCheckBox = findViewById(R.id.cb_is_opera);
        extraInfoEdit = findViewById(R.id.et_extra_info);
        setSupportActionBar(toolbar);
        setTitle("发表帖子");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Uses the same "fab" name that startWithType passes to the scene transition, so the
        // launcher's hero view animates into this frame.
        findViewById(R.id.ll_frame).setTransitionName("fab");
        snsType = getIntent().getIntExtra("sns_type", 0);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 posts are checked on the extra-info field (the segment name), and every
                // other type is checked on the main text.
                if (snsType != 3) {
                    String content = contentEdit.getText().toString().trim();
                    if (content.length() == 0) {
                        contentEdit.setError("请输入内容");
                        contentEdit.requestFocus();
                        return;
                    }
                } else {
                    String content = extraInfoEdit.getText().toString().trim();
                    if (content.length() == 0) {
                        ToastUtil.show(mContext, "请输入唱段名称");
                        return;
                    }
                }



                // A null user means nobody is logged in, so the login screen opens and this submit
                // is dropped rather than queued.
                final User u = user;
                if (u == null) {
                    openLogin(true);
                    return;
                }

                if (phoneNumberNotBinded(u)) {
                    openBinding(true);
                    return;
                }

                // Loading stays visible until either uploadImage's failure callback or doPublish's
                // save callback hides it.
                showLoading();

                // A picked image is uploaded first, and doPublish runs from the upload's success
                // callback so that imageUrl is already set.
                if (pickedUri != null) {
                    uploadImage();
                } else {
                    doPublish();
                }
            }
        });
        chooseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tap only requests the permission; the sheet opens on a later tap made while
                // the permission is held.
                if (isStoragePermissionDenied()) {
                    requestStoragePermission();
                } else {
                    showSheetView();
                }
            }
        });
        // For type 3 the main text becomes optional extra details, and no image can be attached.
        if (snsType == 3) {
            contentEdit.setHint("输入其他相关信息(演唱者,伴唱类型等)");
            chooseImageView.setVisibility(View.GONE);
            findViewById(R.id.et_extra_info).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.et_extra_info).setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the toolbar's up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void doPublish() {
        final SnsInfo sns = new SnsInfo();
        sns.content = this.contentEdit.getText().toString().trim();

        sns.user = user;
        sns.status = 0;


        // A ticked opera box makes the post an aria (type 1); an accompaniment request keeps type 3.
        sns.contentType = snsType != 3 && operaCheckBox.isChecked() ? 1 : snsType;
        sns.extraInfo = extraInfoEdit.getText().toString().trim();

        // A null or empty imageUrl leaves the post's imageUrl unset.
        if (!TextUtils.isEmpty(imageUrl)) {
            sns.imageUrl = imageUrl;
        }

        // A user with status 1 can still publish, but the post is saved with isDeleted set.
        if (user != null && user.status == 1) {
            sns.isDeleted = true;
        }
        // Attaches the device push token stored under "umeng_device_token".
        sns.pushId = SharedPreferencesUtil.getString("umeng_device_token");

        showLoading();
        sns.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if (e == null) {
                    ToastUtil.show(mContext, "发布成功");
                    // A saved type 3 post also gets an Acc record titled with the extra info, with
                    // status 1 and a link to the post.
                    if (snsType == 3) {
                        Acc acc = new Acc();
                        acc.setTitle(sns.extraInfo);
                        acc.setStatus(1);
                        // The order is the stored maximum plus one. For example, a stored 5 gives
                        // 6, and nothing stored gives 999 + 1 = 1000.
                        acc.setOrder(SharedPreferencesUtil.getInt("max_acc_order", 999) + 1);
                        acc.setSns(sns);
                        acc.save(new SaveListener<String>() {
                            @Override
                            public void done(String s, BmobException e) {
                                // The stored maximum only advances once the accompaniment is saved.
                                if (e == null) {
                                    SharedPreferencesUtil.putInt("max_acc_order", acc.getOrder());
                                } else {
                                    ToastUtil.show(mContext, "发布失败,请稍后重试:" + e.getMessage());
                                }
                                finish();
                            }
                        });

                        // This broadcast goes out right after the Acc save starts, without waiting
                        // for its result.
                        Intent intent = new Intent();
                        intent.setAction("action_acc_refresh");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                    // Subscribers refresh the list for this content type.
                    EventBus.getDefault().post(new EventBusUtil.RefreshSnsListEvent(sns.contentType));
                    // The screen closes as soon as the post saves; the Acc callback runs later.
                    finish();
                } else {
                    // On failure the screen stays open with its input so the user can retry, and
                    // loading is hidden below in both cases.
                    ToastUtil.show(mContext, "发布失败,请稍后重试:" + e.getMessage());
                }

                hideLoading();
            }
        });
    }

    /**
     * Check whether the user has granted permission to write external storage
     *
     * @return true if denied false otherwise
     */
    private boolean isStoragePermissionDenied() {
        // Any result other than granted counts as denied.
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Intent to start camera activity
     *
     * @return an intent to start the camera app, null if none was found
     */
    private Intent createCaptureIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns null when no installed app can handle image capture; launchCamera then does
        // nothing.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            return captureIntent;
        } else {
            return null;
        }
    }

    /**
     * Create a new picture file
     *
     * @return the new file
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp; createTempFile appends a random
        // part and ".jpg" in the public Pictures directory.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Kept so that onActivityResult can show the capture, because the camera writes to this
        // file and need not return the image in its result.
        cameraImageUri = Uri.fromFile(imageFile);
        return imageFile;
    }

    /**
     * Intent to pick image
     *
     * @return an intent to pick an image, null if none is found
     */
    private Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picImageIntent.resolveActivity(getPackageManager()) != null) {
            return picImageIntent;
        } else {
            return null;
        }
    }

    /**
     * Start the camera activity
     */
    private void launchCamera() {
        Intent intent = createCaptureIntent();
        if (intent != null) {
            try {
                // The camera writes through a FileProvider URI whose authority is the package name
                // plus ".fileprovider", while the file's plain Uri is stored in cameraImageUri by
                // createImageFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", createImageFile()));
                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
            } catch (IOException e) {
                // If the file can't be created, the camera is not launched and only a toast is
                // shown.
                showToast("Could not create imageFile for camera");
            }
        }
    }

    /**
     * Show the error message when there is no image returned from the Activity.
     */
    private void showDefaultError() {
        // A null message makes showToast fall back to its generic error text.
        showToast(null);
    }


    /**
     * Opens the publish screen with the default post type.
     */
    public static void start(Activity activity, View heroView) {
        // Type 0 is the default post type; heroView may be null, in which case no transition is
        // used.
        startWithType(activity, heroView, 0);
    }

    public static void startWithType(Activity activity, View heroView, int type) {
        Intent intent = new Intent(activity, SnsInfoPublishActivity.class);
        intent.putExtra("sns_type", type);
        // With a hero view, the activity opens through a shared-element transition named "fab",
        // which matches the name set in onCreate.
        if (heroView != null) {
            Bundle sceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(
                    activity, heroView, "fab").toBundle();
            activity.startActivity(intent, sceneTransitionAnimation);
        } else {
            activity.startActivity(intent);
        }
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    private void uploadImage() {
        // Uploads under "huangmeixi-image". On success the URL is stored and the post published;
        // on failure only the loading is hidden, so the form and the picked image stay for another
        // try.
        FileUtils.uploadFile(ctx, pickedUri, "huangmeixi-image", new FileUploadListener() {
            @Override
            public void onSuccess(String imageUrl) {
                SnsInfoPublishActivity.this.imageUrl = imageUrl;
                doPublish();
            }

            @Override
            public void onFailure() {
                hideLoading();
            }
        });
    }

    /**
     * Show toast with the given message.
     *
     * @param message the given message.
     */
    private void showToast(String message) {
        // A null message shows the generic "出错了" text.
        Toast.makeText(this, message == null ? "出错了" : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show the bottom sheet.
     */
    private void showSheetView() {
        // The sheet shows up to 30 recent images with no camera tile, and it shows the picker tile
        // only if a gallery app was found when the sheet was built.
        ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(this)
                .setMaxItems(30)
                .setShowCameraOption(false)
                .setShowPickerOption(createPickIntent() != null)
                .setImageProvider(new ImagePickerSheetView.ImageProvider() {
                    @Override
                    public void onProvideImage(ImageView imageView, Uri imageUri, int size) {
                        Glide.with(mContext).load(imageUri)
                                .apply(new RequestOptions()
                                        .centerCrop())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageView);
                    }
                })
                .setOnTileSelectedListener(new ImagePickerSheetView.OnTileSelectedListener() {
                    @Override
                    public void onTileSelected(ImagePickerSheetView.ImagePickerTile tile) {
                        // The sheet is dismissed before the chosen action starts.
                        bottomSheet.dismissSheet();
                        if (tile.isCameraTile()) {
                            launchCamera();
                        } else if (tile.isPickerTile()) {
                            // The picker tile only exists when createPickIntent returned an
                            // intent, so this call is expected to be non-null again.
                            startActivityForResult(createPickIntent(), REQUEST_PICK_IMAGE);
                        } else if (tile.isImageTile()) {
                            showImage(tile.getImageUri());
                        } else {
                            showDefaultError();
                        }
                    }
                })
                .setTitle("选择图片...")
                .create();
        bottomSheet.showWithSheetView(sheetView);
    }

    /**
     * Remember the chosen image and show it to the user
     */
    private void showImage(Uri imageUri) {
        // Each choice replaces the previous one, and the latest is what submit uploads.
        pickedUri = imageUri;
        // Clearing the old drawable first keeps the previous image from showing while the new one
        // loads.
        chooseImageView.setImageDrawable(null);

        // Request Glide to load it onto our ImageView
        Glide.with(this).load(imageUri)
                .apply(new RequestOptions().fitCenter())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(chooseImageView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result is ignored, so any earlier pick stays.
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            // A pick result with no data URI leaves imageUri null, which falls through to the
            // error below.
            if (requestCode == REQUEST_PICK_IMAGE && data != null) {
                imageUri = data.getData();
                if (imageUri == null) {
                    showDefaultError();
                }
            } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // Camera results carry no URI of their own here, so the file path saved by
                // createImageFile is used.
                imageUri = cameraImageUri;
            }

            if (imageUri != null) {
                showImage(imageUri);
            } else {
                showDefaultError();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up the cached Bmob login, or null when nobody is logged in, and the submit click
        // checks this field.
        user = BmobUser.getCurrentUser(User.class);

    }

}
