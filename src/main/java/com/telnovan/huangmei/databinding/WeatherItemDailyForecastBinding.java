/*
 * Abstract binding for one daily-forecast row, holding its time, temperature, icon and weather
 * views and the protected DailyForecast that the subclass's setForecast stores and renders.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.weather.DailyForecast;

public abstract class WeatherItemDailyForecastBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTemp;
    public final TextView tvTime;
    public final TextView tvWeather;
    protected DailyForecast forecast;

    /**
     * Arguments arrive as time, temperature, icon, weather, which is not the slot order the
     * subclass maps them from.
     */
    protected WeatherItemDailyForecastBinding(Object obj, View view, int i, TextView timeView, TextView tempView, ImageView imageView, TextView weatherView) {
        super(obj, view, i);
        this.tvTime = timeView;
        this.tvTemp = tempView;
        this.ivIcon = imageView;
        this.tvWeather = weatherView;
    }
}
