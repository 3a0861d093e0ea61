package com.telnovan.huangmei.mvvm.bindingadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.mvvm.sns.SnsViewModel
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.getDrawableId
import de.hdodenhof.circleimageview.CircleImageView
import net.wujingchao.android.view.SimpleTagImageView

/**
 * Binding adapters of the layouts: images by url or resource id, image borders, tags and texts
 * that hide their view when there is nothing to show.
 */
object ImageBindingAdapter {

    @JvmStatic
    @BindingAdapter("image")
    fun loadImage(view: ImageView, url: String?) {
        view.loadImage(url)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImageUrl(view: ImageView, url: String?) {
        view.loadImage(url)
    }

    // A resource id of 0 clears the image.
    @JvmStatic
    @BindingAdapter("imageRes")
    fun loadImageResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    // The post image is loaded by the screen that holds the view model; a post without an image
    // hides the view.
    @JvmStatic
    @BindingAdapter("snsImage")
    fun loadSnsImage(view: ImageView, viewModel: SnsViewModel?) {
        val url = viewModel?.imageUrl?.get()
        if (url.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        // Visibility is set back because a recycled view may have been hidden by a post without an
        // image.
        view.visibility = View.VISIBLE
        viewModel.hasImage?.loadImage(view, url)
    }

    @JvmStatic
    @BindingAdapter("borderColor")
    fun setBorderColor(view: CircleImageView, color: Int) {
        view.borderColor = color
    }

    @JvmStatic
    @BindingAdapter("textValue")
    fun setTextValue(view: TextView, value: String?) {
        view.text = value
        // A null or blank value hides the view so it takes no space. Any other value shows it
        // again, which a recycled view needs.
        view.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("tagValue")
    fun setTagValue(view: SimpleTagImageView, type: Int) {
        BizUtil.bindOperaTag(view, type)
    }

    /**
     * Picks the icon by the weather text: snow, rain, overcast or cloudy, else sunny.
     */
    @JvmStatic
    @BindingAdapter("weatherIcon")
    fun loadWeatherIcon(view: ImageView, weather: String?) {
        // The checks run in this order. For example, "雨夹雪" gets the snow icon and "多云转雨" gets
        // rain, because rain is checked before cloud. Null counts as cloudy.
        val name = when {
            weather == null -> "ic_weather_cloudy"
            weather.contains("雪") -> "ic_weather_snow"
            weather.contains("雨") -> "ic_weather_rain"
            weather.contains("阴") || weather.contains("云") -> "ic_weather_cloudy"
            else -> "ic_weather_sunny"
        }
        view.setImageResource(view.context.getDrawableId(name))
    }
}
