/*
 * Binds one Hourly entry to a row showing its clock time, weather icon and temperature with a
 * unit. It tracks no observable fields: setHourly or invalidateAll sets a dirty bit, and
 * executeBindings then reads the entry once and writes all three views together.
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

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.weather.Hourly;

public class WeatherItemHourForecastBindingImpl extends WeatherItemHourForecastBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new entry and bit 2 a full invalidate; the -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public WeatherItemHourForecastBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private WeatherItemHourForecastBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots: 0 root layout, 1 time, 2 icon, 3 temperature; no observable fields are tracked.
        super(dataBindingComponent, view, 0, (TextView) views[1], (ImageView) views[2], (TextView) views[3]);
        this.tvTime.setTag(null);
        this.ivIcon.setTag(null);
        this.tvTemp.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    /**
     * Only variable id 2 is accepted and set as the hourly entry.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (2 != i) {
            return false;
        }
        setHourly((Hourly) obj);
        return true;
    }

    public void setHourly(Hourly hourly) {
        this.hourly = hourly;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String weather;
        String temperature;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Hourly hourlyItem = this.hourly;
        // Mask 3 holds bits 1 and 2; without them nothing is read or written.
        boolean unchanged = (dirtyFlags & 3) == 0;
        String time = null;
        if (unchanged) {
            temperature = null;
            weather = null;
        } else {
            String dateTime;
            String temp;
            if (hourlyItem != null) {
                dateTime = hourlyItem.getTime();
                weather = hourlyItem.getWeather();
                temp = hourlyItem.getTemp();
            } else {
                dateTime = null;
                weather = null;
                temp = null;
            }
            // keeps the HH:mm part of the timestamp
            if (dateTime != null) {
                // Needs a string of at least 16 characters, or substring throws; a value shaped
                // like yyyy-MM-dd HH:mm:ss yields characters 11 to 15.
                time = dateTime.substring(11, 16);
            }
            // The unit comes from the centigrade string resource, read through tvTemp's resources,
            // and is appended to the raw temp text.
            temperature = temp + this.tvTemp.getResources().getString(R.string.centigrade);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, time);
            // The weather text is used only as the icon key; no view in this row shows it as text.
            ImageBindingAdapter.loadWeatherIcon(this.ivIcon, weather);
            TextViewBindingAdapter.setText(this.tvTemp, temperature);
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
     * Sets exactly bit 2, so a full refresh follows the same path as a new entry.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
