/*
 * Refreshes the current weather for a list of organizations in the background. onHandleIntent
 * reads the list sent by OrgsActivity and calls fetchWeather for each organization that has a city
 * code and whose stored weather is missing or more than an hour old. fetchWeather enqueues a
 * HeWeather request and returns at once. A successful response with a now block goes to
 * saveWeather, which builds a WeatherInfo and sets it on the passed copy. It then loads the stored
 * row by objectId and updates that row with the same info. Failed requests are dropped.
 */
package com.telnovan.huangmei.mvvm.organization

import android.app.IntentService
import android.content.Intent
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import com.telnovan.huangmei.retrofit.HeWeatherApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeatherService : IntentService("WeatherService") {
    /**
     * Kept on the instance, so an intent without the extra reuses the last list received.
     */
    private var orgList = ArrayList<Organization>()

    companion object {
        const val ORG_LIST = "org_list"
    }

    private fun fetchWeather(org: Organization) {
        val call = HeWeatherApi.getInstance().getService().getNow(key = "YOUR_HEWEATHER_KEY", location = org.cityCode)
        call.enqueue(object : Callback<HeWeatherJsonInfo> {
            override fun onFailure(call: Call<HeWeatherJsonInfo>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<HeWeatherJsonInfo>,
                response: Response<HeWeatherJsonInfo>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.heWeather6 != null) {
                        // Only the first entry of heWeather6 is read.
                        val bean = response.body()!!.heWeather6[0].now
                        if (bean != null) {
                            val tmp = bean.tmp
                            val cond_txt = bean.cond_txt
                            saveWeather(org, tmp, cond_txt)
                        }
                    }
                }
            }

        })
    }

    private fun saveWeather(org: Organization, tmp: String, cond_txt: String) {
        val weatherInfo = WeatherInfo().apply {
            this.tmp = tmp
            this.cond_txt = cond_txt
            this.refreshTime = System.currentTimeMillis()
        }
        org.setWeatherString(weatherInfo)
        // The stored row gets the weather, not org, whose name and city the list simplified for
        // display. The update result is not checked.
        BmobQuery<Organization>().getObject(org.objectId, object : QueryListener<Organization>() {
            override fun done(stored: Organization?, e: BmobException?) {
                stored?.run { setWeatherString(weatherInfo); update(SaveTempInfoListener()) }
            }
        })
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.apply {
            (getSerializableExtra(ORG_LIST) as ArrayList<Organization>?)?.run {
                orgList = this
            }
        }
        orgList.map { org ->
            if (org.cityCode.isNotEmpty()) {
                val weatherInfo = org.weatherInfo
                // refresh at most once per hour
                if ((weatherInfo?.refreshTime ?: 0L) + 60 * 60 * 1000 < System.currentTimeMillis()) {
                    fetchWeather(org)
                }
            }
        }
    }
}
