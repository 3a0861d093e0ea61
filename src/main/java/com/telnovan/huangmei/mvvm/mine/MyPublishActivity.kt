/*
 * Lists the signed-in user's uploaded pictures in a three-column grid and offers preview,
 * description editing and deletion for each one. onCreate requires a logged-in Bmob user; without
 * one it opens login and closes itself. MyPublishViewModel owns the picture list and fetches it
 * asynchronously, and the activity hands that list to the adapter. The grid is redrawn whenever
 * the view model sets its loading flag to true. The adapter gets this activity as its extra.
 */
package com.telnovan.huangmei.mvvm.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.recyclerview.widget.GridLayoutManager
import cn.bmob.v3.BmobUser
import com.telnovan.huangmei.R
import com.telnovan.huangmei.databinding.ActivityMyPublishBinding
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.image.ImagePublishActivity
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.utils.SharedPreferencesUtil

class MyPublishActivity : BaseActivity() {
    lateinit var mBinding: ActivityMyPublishBinding
    lateinit var mViewModel: MyPublishViewModel
    lateinit var mAdapter: SimpleBrvahAdapter
    companion object {
        fun launch(ctx: Context) {
            val intent = Intent(ctx, MyPublishActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_my_publish
        )
        setSupportActionBar(mBinding.toolbar)
        val actionbar = supportActionBar
        actionbar?.title = "我上传的图片"
        actionbar?.setDisplayHomeAsUpEnabled(true)
        // This check must come before the view model is built, because its constructor takes a
        // non-null User; finish plus return skips the rest of onCreate.
        if (BmobUser.getCurrentUser(User::class.java) == null)
        {
            openLogin(true)
            finish()
            return
        }
        val user = BmobUser.getCurrentUser(User::class.java)
        mViewModel = MyPublishViewModel(user, this)
        mBinding.setViewModel(mViewModel)
        // The query is asynchronous, so results land after the adapter below is already attached.
        mViewModel.loadPictures()
        mBinding.rv.layoutManager = GridLayoutManager(mContext, 3)
        // The view model's list reference goes to the adapter; later changes reach the screen
        // through notifyDataSetChanged in the callback below, not through new data.
        val images = mViewModel.pictures
        mAdapter = SimpleBrvahAdapter(R.layout.list_image_wall, images)
        mAdapter.extra = this
        mBinding.rv.setHasFixedSize(true)
        mBinding.rv.adapter = mAdapter
        // The flag serves as a data-changed signal: the view model sets it to true after a load or
        // a delete. The callback acts only on true, updates the empty-state view and the grid,
        // then resets the flag to false. That reset fires the callback again, which then does
        // nothing.
        mViewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                if (mViewModel.loading.get()) {
                    hideLoading()
                    if (mViewModel.pictures.isEmpty())
                        mBinding.llNoData.visibility = View.VISIBLE
                    else
                        mBinding.llNoData.visibility = View.GONE
                    mAdapter.notifyDataSetChanged()
                    mViewModel.loading.set(false)
                    // Saves the current picture count after every refresh, deletes included; for
                    // example, 5 pictures minus one deleted stores 4.
                    SharedPreferencesUtil.putInt("size_of_image_uploaded", mViewModel.pictures.size)
                }
            }
        })
    }

    /**
     * Confirming makes the view model mark the record deleted instead of removing it from the
     * server.
     */
    fun showDeleteDialog(image: HmPic) {
        AlertDialog.Builder(mContext)
                .setMessage("确定删除？")
                .setCancelable(true)
                .setNegativeButton("暂不删除", null)
                .setPositiveButton("确定删除"){dialog, which ->
                    mViewModel.deletePicture(image)
                }
                .show()
    }

    fun showEditDialog(image: HmPic) {
        val inflatedView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_eidt_image, null)
        (inflatedView.findViewById(R.id.et_image_desc) as EditText).also {
            etImageDesc = it
        }
        // Prefilled only when a description exists; otherwise the field starts blank.
        if (!image.description.isNullOrEmpty())
            etImageDesc.setText(image.description)
        AlertDialog.Builder(mContext)
                .setMessage("修改内容")
                .setCancelable(true)
                .setView(inflatedView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { dialog, which ->
                    image.description = etImageDesc.text.toString().trim()
                    // The typed text is trimmed, and an empty result still overwrites the old
                    // description; updatePicture never touches the loading flag, so the grid is
                    // not redrawn here.
                    mViewModel.updatePicture(image)
                }
                .show()
    }

    fun openPreview(image: HmPic) {
        PicPager2Activity.startWithUrl(ctx, image.url, image.description)
    }

    /**
     * Assigned on each showEditDialog call so the positive-button lambda reads the latest dialog's
     * input.
     */
    lateinit var etImageDesc: EditText
    fun gotoUploadImage(view: View) {
        ImagePublishActivity.launch(mContext)
    }
}
