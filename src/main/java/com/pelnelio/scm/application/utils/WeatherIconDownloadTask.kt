/*
 * Fills in the bitmap of each weather entry off the main thread, then passes the same list back to
 * the callback. Icons are looked up in a cache keyed by URL that every task shares, and a missing
 * icon is downloaded at 40 by 40. Entries whose icon URL is empty, or whose download returns null,
 * keep their existing bitmap.
 */
package com.pelnelio.scm.application.utils

import android.graphics.Bitmap
import android.os.AsyncTask
import com.pelnelio.scm.application.callback.WeatherIconCallback
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scmdataprovider.model.AppData
import java.util.HashMap

class WeatherIconDownloadTask(
    private val weatherData: List<ISCMWeatherData>,
    private val callback: WeatherIconCallback?
) :
    AsyncTask<Void, Void, AppData<Any>?>() {
    /**
     * A static map, so icons fetched by one task are reused by later tasks for as long as the
     * process lives.
     */
    companion object {
        // Downloaded icons cached by their URL
        val savedBitmaps = HashMap<String, Bitmap>()
    }

    override fun doInBackground(vararg params: Void?): AppData<Any>? {
        weatherData.forEach {
            if (it.iconUrl.isNonEmptyString()) {
                var bitmap: Bitmap? = savedBitmaps[it.iconUrl]
                if (bitmap == null) {
                    bitmap = Utility.getBitmapFromURL(it.iconUrl, 40, 40)
                }
                if (bitmap != null) {
                    savedBitmaps[it.iconUrl!!] = bitmap
                    it.bitmap = bitmap
                }
            }
        }

        // Nothing is returned because the results are written into the entries themselves.
        return null
    }

    override fun onPostExecute(result: AppData<Any>?) {
        // The callback receives the same list objects, now mutated, and it is skipped when no
        // callback was given.
        callback?.onWeatherIconDownloaded(weatherData)
    }
}
