/*
 * Declares typed references to the views of the image publish layout, plus the view model variable
 * that a concrete subclass binds. The constructor only stores the views it is handed. The
 * superclass takes the binding component, the root view and the count of observed local fields.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.telnovan.huangmei.mvvm.image.ImagePublishViewModel;

/**
 * Base binding of the image publish form: the picker sheet, the picked image, the four text
 * fields, the type and anonymous choices and the upload button.
 */
public abstract class ActivityImagePublishBinding extends ViewDataBinding {
    public final BottomSheetLayout bottomSheet;
    public final Button btnImageUpload;
    public final CheckBox cbCp;
    public final EditText etContent;
    public final EditText etLink;
    public final EditText etRemark;
    public final EditText etTitle;
    public final ImageView ivPublish;
    public final RadioButton rbAnonymousNo;
    public final RadioButton rbAnonymousYes;
    public final RadioButton rbTypeFan;
    public final RadioButton rbTypeNo;
    public final RadioGroup rgAnonymous;
    public final RadioGroup rgType;
    public final Toolbar toolbar;
    public final TextView tvUploader;
    public final TextView tvHint;
    /**
     * Null until a view model is given. setViewModel is abstract, so storing the model and
     * scheduling a rebind is left to the concrete class.
     */
    public ImagePublishViewModel mViewModel;

    /**
     * Each view argument goes into the final field of the same name. Several arguments share a
     * type (four EditTexts, four RadioButtons, two RadioGroups, two TextViews), so a caller that
     * passes them in the wrong order still compiles but wires the wrong views.
     */
    public ActivityImagePublishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomSheetLayout bottomSheet, Button btnImageUpload, CheckBox cbCp
        , EditText etContent, EditText etLink, EditText etRemark, EditText etTitle
        , ImageView ivPublish, RadioButton rbAnonymousNo, RadioButton rbAnonymousYes
        , RadioButton rbTypeFan, RadioButton rbTypeNo, RadioGroup rgAnonymous, RadioGroup rgType
        , Toolbar toolbar, TextView tvUploader, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.btnImageUpload = btnImageUpload;
        this.cbCp = cbCp;
        this.etContent = etContent;
        this.etLink = etLink;
        this.etRemark = etRemark;
        this.etTitle = etTitle;
        this.ivPublish = ivPublish;
        this.rbAnonymousNo = rbAnonymousNo;
        this.rbAnonymousYes = rbAnonymousYes;
        this.rbTypeFan = rbTypeFan;
        this.rbTypeNo = rbTypeNo;
        this.rgAnonymous = rgAnonymous;
        this.rgType = rgType;
        this.toolbar = toolbar;
        this.tvUploader = tvUploader;
        this.tvHint = tvHint;
    }

    /**
     * A concrete class must implement this; a view model set by writing mViewModel directly does
     * not go through this method.
     */
    public abstract void setViewModel(ImagePublishViewModel viewModel);
}
