/*
 * Shows a bottom sheet with an image of body temperature ranges. The image is chosen from the
 * device language and from whether the app displays Celsius. When no activity is given, initView
 * builds nothing and returns null.
 */
package com.cyvitia.app.v2.features.smarttemp.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.cyvitia.app.R
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.widget.SlideUpBottomSheet

import java.util.Locale

class BodyTempRangeBottomSheet(private val activity: Activity?) : SlideUpBottomSheet(),
    DialogInterface.OnDismissListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(): View? {
        if (activity != null) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view =
                inflater.inflate(R.layout.view_smart_temp_body_temp_range, null)

            view?.run {
                // Compares the default locale's lowercase language code. Any language other than
                // zh, de, fr or ja falls through to the English images.
                val res = when (Locale.getDefault().language.lowercase(Locale.getDefault())) {
                    "zh" -> {
                        if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_zh
                        else R.drawable.img_temperature_range_fahrenheit_zh
                    }

                    "de" -> {
                        if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_de
                        else R.drawable.img_temperature_range_fahrenheit_de
                    }

                    "fr" -> {
                        if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_fr
                        else R.drawable.img_temperature_range_fahrenheit_fr
                    }

                    "ja" -> {
                        // Japanese maps to the drawables with the jp suffix.
                        if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_jp
                        else R.drawable.img_temperature_range_fahrenheit_jp
                    }

                    else -> {
                        // Each branch chooses between the Celsius image and the Fahrenheit image
                        // in the same way.
                        if (CommonUtil.isCelsiusTemperatureUnit()) R.drawable.img_temperature_range_en
                        else R.drawable.img_temperature_range_fahrenheit_en
                    }
                }

                findViewById<ImageView>(R.id.temperature_range_iv).setImageResource(res)
            }
            return view
        }
        return null
    }
}
