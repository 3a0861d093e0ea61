/*
 * Shows one social post with its image and comments, and lets the user like it, comment on it or
 * delete it. The post arrives as a Serializable SnsInfo extra. onCreate wraps it in an
 * SnsViewModel and registers this activity as that model's Loadingable, HasImage, Operationable
 * and DeletedAble, so the model reports loading, image, comment and delete progress back here. The
 * comment list is a SimpleBrvahAdapter given the model's comments list, and the adapter is redrawn
 * after that list changes. When the post image loads, its colours are sampled to recolour the
 * toolbar, the button and the system bars.
 */
package com.telnovan.huangmei.mvvm.sns;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.databinding.ActivitySnsBinding;
import com.telnovan.huangmei.entity.EventBusUtil;
import com.telnovan.huangmei.entity.SnsComment;
import com.telnovan.huangmei.entity.SnsInfo;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter;
import com.telnovan.huangmei.mvvm.image.PicPager2Activity;
import com.telnovan.huangmei.mvvm.news.CommentDeleteAble;
import com.telnovan.huangmei.mvvm.news.Loadingable;
import com.telnovan.huangmei.ui.OperaActivity;
import com.telnovan.huangmei.utils.Constants;
import com.telnovan.huangmei.utils.ScreenUtils;
import com.telnovan.huangmei.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SnsActivity extends BaseActivity implements
        CommentDeleteAble,
        Loadingable,
        HasImage,
        Operationable,
        DeletedAble {

    SimpleBrvahAdapter adapter;
    SnsViewModel viewModel;
    ActivitySnsBinding binding;

    /**
     * One shared Glide target for the post image. It places the bitmap in shareImage, sizes it to
     * the screen width less a 20dp margin while keeping the bitmap's aspect ratio, then starts
     * recolouring from the image.
     */
    private SimpleTarget imageTarget = new SimpleTarget() {

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            // A resource that is not a BitmapDrawable is ignored, so shareImage is not set and no
            // recolouring happens.
            if (!(resource instanceof BitmapDrawable)){
                return;
            }
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            binding.shareImage.setImageBitmap(bitmap);
            // Example: a 1080px-wide screen at density 3 gives width 1080 - 60 = 1020, and a
            // 600x400 bitmap then gets height 400 * 1020 / 600 = 680; multiplying before dividing
            // keeps integer precision.
            int width = (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.getDensity(mContext) * 20.0F);
            int height = bitmap.getHeight() * width / bitmap.getWidth();
            binding.shareImage.getLayoutParams().height = height;
            binding.shareImage.getLayoutParams().width = width;
            // Colour extraction runs asynchronously; only a light vibrant swatch starts the
            // animation, and without one the bars keep their current colours.
            Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    Palette.Swatch swatch = palette.getLightVibrantSwatch();
                    if (swatch != null) {
                        Integer colorFrom = getResources().getColor(R.color.colorPrimaryDark);
                        Integer colorTo = swatch.getRgb();
                        // Animates from colorPrimaryDark to the swatch colour and applies each
                        // step to the toolbar, button, status bar and navigation bar together, so
                        // all four stay in step.
                        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                binding.toolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
                                binding.button.setBackgroundColor((Integer) animator.getAnimatedValue());
                                Window window = getWindow();
                                window.setStatusBarColor((Integer) animator.getAnimatedValue());
                                window.setNavigationBarColor((Integer) animator.getAnimatedValue());
                            }

                        });
                        colorAnimation.start();
                    }

                }
            });

        }
    };

    @Override
    public void loadImage(ImageView image, String url) {
        // Loads into imageTarget, which places the result in shareImage and starts the colour
        // change.
        Glide.with(mContext).load(url).into(imageTarget);
    }

    @Override
    public void onDeleteStart() {
        // Paired with hideLoading in onDeleteSuccess and onDeleteFailed.
        showLoading();
    }

    @Override
    public void onCommentFailed() {
        hideLoading();
        ToastUtil.show(mContext, "评论失败,请稍后重试");
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        ToastUtil.show(mContext, "删除成功");
        // The event is posted on the default EventBus before finishing, so any subscriber to
        // RefreshSnsListEvent learns of the deletion.
        EventBus.getDefault().post(new EventBusUtil.RefreshSnsListEvent(2));
        finish();
    }

    @Override
    public void onDeleteFailed() {
        hideLoading();
        ToastUtil.show(mContext, "删除失败，请稍后重试");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns);
        getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sns);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setTitle("帖子详情");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // finish() does not end onCreate by itself, so a missing extra returns at once and never
        // reaches the constructor below.
        if (getIntent().getSerializableExtra(Constants.KEY_DATA) == null) {
            ToastUtil.show(mContext, "数据错误");
            finish();
            return;
        }
        // The extra was checked for null above; if it is not an SnsInfo, this cast throws.
        viewModel = new SnsViewModel((SnsInfo) getIntent().getSerializableExtra(Constants.KEY_DATA));
        binding.setViewModel(viewModel);
        // Every callback is set before loadById or loadDetail is called below, so the load started
        // there can report through them.
        viewModel.context = mContext;
        viewModel.loadingable = this;
        viewModel.hasImage = this;
        viewModel.operationable = this;
        viewModel.deletedAble = this;
        // Turns off nested scrolling for the list, so it does not handle scroll gestures apart
        // from its enclosing scrolling layout.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.hasFixedSize();
        // The adapter is given viewModel.comments; code below changes that list and then calls
        // notifyDataSetChanged, relying on the adapter reading the same list.
        adapter = new SimpleBrvahAdapter(R.layout.list_sns_comment_b, viewModel.comments);
        adapter.openLoadAnimation(new AlphaInAnimation());
        adapter.setListener(this);

        binding.recyclerView.setAdapter(adapter);
        // A post that already has an objectId is fetched again by id; one without an objectId goes
        // through loadDetail instead.
        if (viewModel.snsInfo.getObjectId() != null) {
            viewModel.loadById();
        } else {
            viewModel.loadDetail();
        }

        // once liked, the like button no longer reacts to touches
        viewModel.liked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.liked.get()) {
                    findViewById(R.id.lb_like).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen before the default handling
        // runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes each resume to the view model, both right after onCreate and on every return to
        // this screen.
        viewModel.resume();
    }

    public void openOpera(View view) {
        // Opens the post's opera, passing the avatar view along with it.
        OperaActivity.startWithOpera(mContext, viewModel.snsInfo.opera, binding.avatar);
    }

    @Override
    public void onCommentSuccess() {
        hideLoading();
        ToastUtil.show(mContext, "评论成功");
        // Clears the input, drops focus and hides the keyboard so the field is ready for the next
        // comment.
        binding.editText.setText("");
        binding.editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
        adapter.notifyDataSetChanged();

        // The scroll is posted so it runs after the list has handled the change; with 5 comments
        // it scrolls to index 4, the newest one at the end.
        binding.recyclerView.post(new Runnable() {

            @Override
            public void run() {
                binding.recyclerView.scrollToPosition(viewModel.comments.size() - 1);
            }
        });

    }

    @Override
    public void onCommentDeleted(SnsComment comment) {
        // Removes the comment by equality from the model's list, then sets commentCount from the
        // new size so the bound count matches the list; if the comment is not found, nothing is
        // removed.
        viewModel.comments.remove(comment);
        viewModel.commentCount.set(viewModel.comments.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideIndicator() {
        binding.progressBar.setVisibility(View.GONE);
        // loadById may have replaced the post the binding read, so it reads it again
        binding.invalidateAll();
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteConfirm() {
        // Deletion starts only from the positive button; cancelling or dismissing the dialog
        // leaves the post as it is.
        new AlertDialog.Builder(mContext)
                .setMessage("确定删除此贴？ ")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.deleteSns();
                    }
                })
                .show();
    }

    public void sendComment(View view) {
        // The checks run in order: a missing user opens login, a user without a bound phone number
        // opens binding, and blank text is refused. The text is sent untrimmed; trimming is used
        // only to reject whitespace-only input.
        if (viewModel.user == null) {
            openLogin(true);
            return;
        }
        if (phoneNumberNotBinded(viewModel.user)) {
            openBinding(true);
            return;
        }
        if (binding.editText.getText().toString().trim().length() == 0) {
            ToastUtil.show(mContext, "评论内容为空");
            return;
        }
        viewModel.sendComment(binding.editText.getText().toString());
    }

    public void showBigImage(View view) {
        // imageUrl's value is cast to String, so it must hold a String or null.
        PicPager2Activity.Companion.startWithUrl(ctx, (String) viewModel.imageUrl.get(), "");
    }

    @Override
    public void onCommentStart() {
        // Paired with hideLoading in onCommentSuccess and onCommentFailed.
        showLoading();
    }

    @Override
    public void showIndicator() {
        // The view model shows the progress bar through Loadingable, and hideIndicator hides it
        // again.
        binding.progressBar.setVisibility(View.VISIBLE);
    }

}
