/*
 * Feeds a picture wall. Each HmPic cell is half the screen width less a gap, its height follows
 * the picture's own aspect ratio, and Glide loads the image at that size.
 */
package com.telnovan.huangmei.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.framework.BaseFragment;
import com.telnovan.huangmei.utils.ScreenUtils;

import java.util.List;

public class HomeWallAdapter extends BaseQuickAdapter<HmPic, BaseViewHolder> {
    public int imageWidth;
    public ViewGroup.LayoutParams params;
    public Context context;
    public BaseFragment fragment;

    public ImageView imageView;

    public HomeWallAdapter(Context context, BaseFragment fragment, List list) {
        super(R.layout.list_wall, list);
        // Example: a 1080-pixel screen at density 3 gives (1080 - 30) / 2 = 525 pixels per cell.
        imageWidth = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.getDensity(context) *10)/2) ;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HmPic hmPic) {
        params = baseViewHolder.getView(R.id.iv_wall).getLayoutParams();
        float scale;
        // A zero or negative dimension fails this test, and the cell falls back to square.
        // Example: height 800 and width 600 give scale 1.333 and a 700-pixel cell at width 525.
        if(hmPic.height*hmPic.width>0)
            scale = (float) (hmPic.height*1.0/hmPic.width);
        else
            scale = 1.0f;

        params.height = (int)(imageWidth * scale);
        imageView = baseViewHolder.getView(R.id.iv_wall);

        String stub = "";
        // For URLs on this host, a query asking for the cell's width and height is appended.
        if(hmPic.url.startsWith("http://pictures.example/")) {
            stub = "?imageView2/1/w/" + imageWidth + "/h/"+ params.height;
        }

        // Loading through the fragment, when one is given, ties the request to its lifecycle;
        // otherwise the context is used.
        if(fragment != null) {
            Glide.with(fragment).load(hmPic.url + stub).thumbnail(.1f).apply(new RequestOptions()
                    .placeholder(R.drawable.ic_default)
                    .dontAnimate())
                    .into(imageView);
        } else {
            Glide.with(context).load(hmPic.url + stub).thumbnail(.1f).apply(new RequestOptions()
                    .placeholder(R.drawable.ic_default)
                    .dontAnimate())
                    .into(imageView);
        }
    }
}
