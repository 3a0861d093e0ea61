/*
 * Abstract binding for one hourly-forecast row, holding the time, icon and temperature views and
 * the protected Hourly entry that the subclass's setHourly stores and renders.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.weather.Hourly;

public abstract class WeatherItemHourForecastBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTemp;
    public final TextView tvTime;
    protected Hourly hourly;

    /**
     * Arguments arrive as time, icon, temperature, matching slots 1 to 3 in the subclass.
     */
    protected WeatherItemHourForecastBinding(Object obj, View view, int i, TextView timeView, ImageView imageView, TextView tempView) {
        super(obj, view, i);
        this.tvTime = timeView;
        this.ivIcon = imageView;
        this.tvTemp = tempView;
    }
}
