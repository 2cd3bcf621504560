/*
 * Wraps color, drawable, font and string lookups so that a null context, a missing resources
 * object or theme, or a thrown exception gives a fixed fallback instead of an error. Each failure
 * prints its stack trace before the fallback is returned. Only getDrawable and getFont can still
 * return null, and only when ResourcesCompat itself returns null.
 */
package com.cyvitia.app.v2.utils

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

object ResourcesUtils {
    @ColorInt
    @JvmStatic
    fun getColor(context: Context?, @ColorRes colorRid: Int): Int =
            try {
                // The same fallback color is used for a null context, a null resources or theme,
                // and any exception.
                if (context == null) 0x7f25ceb9 else {
                    val resources = context.resources
                    val theme = context.theme
                    if (resources != null && theme != null)
                        ResourcesCompat.getColor(resources, colorRid, theme)
                    else 0x7f25ceb9
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0x7f25ceb9
            }

    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes drawableRid: Int): Drawable? =
            try {
                // ColorDrawable(0) is fully transparent, so a failed lookup draws nothing.
                if (context == null) ColorDrawable(0) else {
                    val resources = context.resources
                    val theme = context.theme
                    if (resources != null && theme != null)
                        // ResourcesCompat.getDrawable may return null, which passes straight to
                        // the caller.
                        ResourcesCompat.getDrawable(resources, drawableRid, theme)
                    else ColorDrawable(0) /*clear*/
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ColorDrawable(0) /*clear*/
            }

    @JvmStatic
    fun getFont(context: Context?, @FontRes fontRid: Int): Typeface? =
            try {
                // Only the context is checked here; ResourcesCompat.getFont takes it directly and
                // throws if the font is not found, which falls back to Typeface.DEFAULT.
                if (context == null) Typeface.DEFAULT else
                    ResourcesCompat.getFont(context, fontRid)
            } catch (e: Exception) {
                e.printStackTrace()
                Typeface.DEFAULT
            }

    @JvmStatic
    fun getString(context: Context?, @StringRes stringRid: Int): String =
            try {
                // A null context or a missing string id both yield the same fixed fallback text.
                if (context == null) "Cubo" else
                    context.getString(stringRid)
            } catch (e: Exception) {
                e.printStackTrace()
                "Cubo"
            }
}
