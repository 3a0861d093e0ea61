/*
 * Declares the view references and the view-model slot for the secret-entry screen's data binding.
 * ActivitySecretBindingImpl finds the views, passes them to the constructor in a fixed order, and
 * implements setViewModel to store the SecretViewModel and schedule a rebind.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.gather.SecretViewModel;

public abstract class ActivitySecretBinding extends ViewDataBinding {
    public final Button btnAnalyse;
    public final CardView cvSns;
    public final EditText etContent;
    public final EditText etSecret;
    public final ImageView ivImage;
    public final ProgressBar progressBar;
    public final LinearLayout rlDesc;
    public final ScrollView scrollView;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final TextView tvUpload;
    public final WebView webView;
    /**
     * Protected so the subclass's listeners and executeBindings can read it; it stays null until
     * setViewModel runs, and each of those readers checks for null.
     */
    protected SecretViewModel viewModel;

    /**
     * Argument order differs from field order, so callers must match it exactly; for example the
     * two TextViews arrive as upload then title, and swapping them would put the title text into
     * tvUpload.
     */
    protected ActivitySecretBinding(Object obj, View view, int i, Button button, CardView cardView, EditText editText, ImageView imageView, ProgressBar progressBar, LinearLayout linearLayout, ScrollView scrollView, Toolbar toolbar, TextView uploadView, TextView titleView, EditText contentView, WebView webView) {
        super(obj, view, i);
        this.btnAnalyse = button;
        this.cvSns = cardView;
        this.etSecret = editText;
        this.ivImage = imageView;
        this.progressBar = progressBar;
        this.rlDesc = linearLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvUpload = uploadView;
        this.tvTitle = titleView;
        this.etContent = contentView;
        this.webView = webView;
    }

    public abstract void setViewModel(SecretViewModel secretViewModel);
}
