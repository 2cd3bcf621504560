/*
 * Builds a title for a memory item by picking one of 23 format string resources at random and
 * putting the baby name into it. The result depends only on the random draw and babyName, so
 * repeated calls for the same item can give different titles.
 */
package com.cyvitia.app.util

import android.content.Context
import com.cyvitia.app.R
import com.cyvitia.app.model.MemoryItem
import kotlin.jvm.JvmStatic

object MemoryTitleUtil {

    @JvmStatic
    fun getMemoryTitleString(context: Context, item: MemoryItem, babyName: String?): String {
        // (1..23).random() draws an int from 1 to 23 inclusive with Kotlin's default Random; for
        // example, a draw of 7 selects moments_title07, and the else branch covers 23.
        val title = when ((1..23).random()) {
            // String.format uses the default locale; a null babyName is written as the text null
            // wherever the resource has a %s placeholder.
            1-> String.format(context.getString(R.string.moments_title01), babyName)
            2-> String.format(context.getString(R.string.moments_title02), babyName)
            3-> String.format(context.getString(R.string.moments_title03), babyName)
            4-> String.format(context.getString(R.string.moments_title04), babyName)
            5-> String.format(context.getString(R.string.moments_title05), babyName)
            6-> String.format(context.getString(R.string.moments_title06), babyName)
            7-> String.format(context.getString(R.string.moments_title07), babyName)
            8-> String.format(context.getString(R.string.moments_title08), babyName)
            9-> String.format(context.getString(R.string.moments_title09), babyName)
            10-> String.format(context.getString(R.string.moments_title10), babyName)
            11-> String.format(context.getString(R.string.moments_title11), babyName)
            12-> String.format(context.getString(R.string.moments_title12), babyName)
            13-> String.format(context.getString(R.string.moments_title13), babyName)
            14-> String.format(context.getString(R.string.moments_title14), babyName)
            15-> String.format(context.getString(R.string.moments_title15), babyName)
            16-> String.format(context.getString(R.string.moments_title16), babyName)
            17-> String.format(context.getString(R.string.moments_title17), babyName)
            18-> String.format(context.getString(R.string.moments_title18), babyName)
            19-> String.format(context.getString(R.string.moments_title19), babyName)
            20-> String.format(context.getString(R.string.moments_title20), babyName)
            21-> String.format(context.getString(R.string.moments_title21), babyName)
            22-> String.format(context.getString(R.string.moments_title22), babyName)
            else-> String.format(context.getString(R.string.moments_title23), babyName)
        }

        return title
    }
}
