/*
 * Bottom dialog that asks the user to confirm a download and reports the choice to a
 * DownloadConfirmCallBack. The constructor builds the views through initViews and wires the close,
 * confirm and reload views to onClick. The confirm button reports onConfirm, while the close
 * button or any cancel reports onCancel. show() checks the url once the window is up and swaps to
 * a disabled error message if it is empty. onStart sizes the window as a strip along the bottom of
 * the screen.
 */
package com.telnovan.huangmei.ads.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.telnovan.huangmei.utils.ScreenUtils;
import com.telnovan.huangmei.R;

/**
 * 定制App 二次确认下载Dialog
 *
 */
public class DownloadApkConfirmDialog extends Dialog implements View.OnClickListener {
    public Context context;
    /**
     * May be null; every use checks for null first.
     */
    public DownloadConfirmCallBack callBack;
    public ViewGroup contentLayout;
    public ProgressBar progressBar;
    public Button confirmButton;
    public ImageView closeView;
    public Button reloadButton;
    public TextView contentText;

    public int orientation;
    /**
     * Checked by showErrorIfEmpty from show() and from the reload button.
     */
    public String url;

    public DownloadApkConfirmDialog(Context context, String url, DownloadConfirmCallBack callBack) {
        // 设置Dialog为fullScreen，覆盖狀态列
        super(context, R.style.DownloadConfirmDialogFullScreen);
        this.context = context;
        this.callBack = callBack;
        this.url = url;
        orientation = context.getResources().getConfiguration().orientation;
        // Must run before setContentView in initViews, since window features can only be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true); // 窗口外触摸事件是否可被响应
        initViews();
    }

    public final void initContentView() {
        // The text view is wrapped in a ScrollView so long content scrolls inside the holder.
        ViewGroup holder = (FrameLayout) findViewById(R.id.download_confirm_holder);
        contentText = new TextView(context);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(contentText);
        holder.addView(scrollView);
    }

    public final void initViews() {
        setContentView(R.layout.download_confirm_dialog);
        View root = findViewById(R.id.download_confirm_root);
        int backgroundId = R.drawable.download_confirm_background_portrait;
        root.setBackgroundResource(backgroundId);
        closeView = findViewById(R.id.download_confirm_close);
        closeView.setOnClickListener(this);
        reloadButton = findViewById(R.id.download_confirm_reload_button);
        reloadButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.download_confirm_confirm);
        confirmButton.setOnClickListener(this);
        progressBar = findViewById(R.id.download_confirm_progress_bar);
        contentLayout = findViewById(R.id.download_confirm_content);
        initContentView();
    }


    public final void showErrorIfEmpty(String url) {
        // TextUtils.isEmpty treats null and the empty string alike; a non-empty url leaves the
        // views unchanged, and the disabled button serves only as the error label.
        if (TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.setText("抱歉，应用信息获取失败");
            reloadButton.setEnabled(false);
        }
    }

    @Override
    public void cancel() {
        // Also runs on a touch outside and on back press; onCancel is reported after the dialog is
        // cancelled.
        super.cancel();
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    public void setInstallButtonText() {
        confirmButton.setText("立即安装");
    }

    @Override
    public void onClick(View v) {
        // dismiss() does not go through cancel(), so the close button reports onCancel itself and
        // it is reported only once.
        if (v == closeView) {
            if (callBack != null) {
                callBack.onCancel();
            }
            dismiss();
        } else if (v == confirmButton) {
            if (callBack != null) {
                callBack.onConfirm();
            }
            dismiss();
        } else if (v == reloadButton) {
            showErrorIfEmpty(url);
        }
    }

    @Override
    public void onStart() {
        int screenWidth = (int) ScreenUtils.getScreenWidth(context);
        ScreenUtils.getScreenHeight(context);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height follows screen width, not height: on a 1080-pixel-wide screen the dialog is 648
        // pixels tall.
        lp.height = (int) (screenWidth * 0.6);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DownloadConfirmDialogAnimationUp;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // Clearing the animation once the dialog is shown lets the slide-up style play
                    // on entry only; failures are ignored.
                    getWindow().setWindowAnimations(0);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() comes first so the views are on screen before the error state is applied;
        // any exception is logged with the url instead of propagating.
        super.show();
        try {
            showErrorIfEmpty(url);
        } catch (Exception e) {
            Log.e("ConfirmDialog", "load error url:" + url, e);
        }
    }

}
