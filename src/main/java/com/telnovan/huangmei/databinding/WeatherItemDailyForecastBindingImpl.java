/*
 * Binds one DailyForecast to a row of four views: the date into tvTime, a temperature string built
 * by BizUtil into tvTemp, and the weather text both into tvWeather and as the key for the icon. It
 * watches no observable fields, so the row refreshes only when setForecast or invalidateAll sets a
 * dirty bit and executeBindings runs.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.weather.DailyForecast;
import com.telnovan.huangmei.utils.BizUtil;

public class WeatherItemDailyForecastBindingImpl extends WeatherItemDailyForecastBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means a new forecast and bit 2 a full invalidate; the initial -1 is replaced by 2 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public WeatherItemDailyForecastBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private WeatherItemDailyForecastBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots: 0 root layout, 1 time, 2 weather, 3 icon, 4 temperature; 0 observable fields are
        // tracked.
        super(dataBindingComponent, view, 0, (TextView) views[1], (TextView) views[4], (ImageView) views[3], (TextView) views[2]);
        this.tvTime.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvTemp.setTag(null);
        this.ivIcon.setTag(null);
        this.tvWeather.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * No observable is ever registered, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    /**
     * Only variable id 2 maps to the forecast; any other id is refused.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (2 != i) {
            return false;
        }
        setForecast((DailyForecast) obj);
        return true;
    }

    public void setForecast(DailyForecast dailyForecast) {
        this.forecast = dailyForecast;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String temperature;
        String weather;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DailyForecast dailyForecast = this.forecast;
        // Mask 3 is bits 1 and 2; without either, the texts stay null and no view is touched.
        boolean unchanged = (dirtyFlags & 3) == 0;
        String date = null;
        if (unchanged) {
            temperature = null;
            weather = null;
        } else {
            temperature = BizUtil.getTemperatureText(dailyForecast);
            // A null forecast leaves date and weather null, which clears tvTime and tvWeather and
            // passes null to the icon loader.
            if (dailyForecast != null) {
                weather = dailyForecast.getWeather();
                date = dailyForecast.getDate();
            } else {
                weather = null;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, date);
            TextViewBindingAdapter.setText(this.tvTemp, temperature);
            ImageBindingAdapter.loadWeatherIcon(this.ivIcon, weather);
            TextViewBindingAdapter.setText(this.tvWeather, weather);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets exactly bit 2, so a full refresh reruns the same path as a new forecast.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
