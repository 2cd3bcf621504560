/*
 * Builds SpannableString values that colour, underline or attach click handlers to a substring of
 * a text. The String overload of spanUnderLine wraps its input and delegates to the
 * SpannableString overload, which does all the span work. spannableWithTag and spannableWithTags
 * strip the <TAG> markers, collect the tagged words with extractTagContent and pass each word back
 * through that overload. spannableWithClickableImage instead appends a space and puts an image and
 * a click handler on it.
 */
package com.cyvitia.app.util

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.v2.utils.ResourcesUtils
import java.util.regex.Pattern

object SpannableUtils {
    /**
     * Unlike the SpannableString overload, this one underlines by default.
     */
    fun spanUnderLine(
        desc: String,
        clickablePart: String? = null,
        clickablePartColorInt: Int? = null,
        event: ClickableSpan? = null,
        isUnderLineType: Boolean = true
    ): SpannableString {
        return spanUnderLine(SpannableString(desc), clickablePart, clickablePartColorInt, event, isUnderLineType)
    }

    fun spanUnderLine(
        desc: SpannableString,
        clickablePart: String? = null,
        clickablePartColorInt: Int? = null,
        event: ClickableSpan? = null,
        isUnderLineType: Boolean = false
    ): SpannableString {

        var cPI = clickablePart
        var index = 0
        // indexOf finds only the first occurrence; a null clickablePart searches for the empty
        // string, which is found at 0. index mirrors start and is what the not-found check reads.
        val start = desc.indexOf(cPI ?: "").also { index = it }
        // Example: desc "Tap here now" with clickablePart "here" gives start 4 and end 8; an empty
        // clickablePart gives start and end both 0.
        val end = start + (cPI?.length ?: desc.length) // Spans the whole text if clickablePart is null
        // Spans already on desc are copied into the new string, which lets spannableWithTags layer
        // spans from repeated calls.
        val result = SpannableString(desc)

        // When clickablePart is not found, no span is added and an unstyled copy is returned.
        if (index != -1) {
            event?.let {
                result.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The colour value is resolved through ResourcesUtils.getColor against the application
            // instance rather than used directly.
            clickablePartColorInt?.let { cp ->
                result.setSpan(ForegroundColorSpan(ResourcesUtils.getColor(CuboApplication.getInstance(), cp)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (isUnderLineType) {
                result.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return result
    }

    /**
     * Returns the text between each <TAG> and </TAG> pair in order. The lazy .*? stops at the
     * nearest closing tag, so "<TAG>a</TAG> x <TAG>b</TAG>" yields [a, b]. Because . does not
     * match line breaks, a tag that spans lines is not found.
     */
    private fun extractTagContent(inputString: String): List<String> {
        val pattern = Pattern.compile("<TAG>(.*?)</TAG>")
        val matcher = pattern.matcher(inputString)
        val contentList = mutableListOf<String>()

        while (matcher.find()) {
            contentList.add(matcher.group(1) ?: continue)
        }
        return contentList
    }

    fun spannableWithClickableImage(
        desc: String,
        drawable: Drawable?,
        event: ClickableSpan
    ): SpannableString {

        // This is the index of the appended space, one past the original text; the image replaces
        // that single character.
        val imageStart = desc.length
        val result = SpannableString("$desc ")

        if (drawable != null) {
            val imageSpan =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ImageSpan(
                        drawable,
                        DynamicDrawableSpan.ALIGN_CENTER
                    )
                else
                    ImageSpan(
                        drawable,
                        DynamicDrawableSpan.ALIGN_BASELINE
                    )
            result.setSpan(
                imageSpan,
                imageStart, // Reason: Image length is 1
                imageStart + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // The click span is set even when drawable is null, so the trailing space stays clickable.
        result.setSpan(
            event,
            imageStart,
            imageStart + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return result
    }


    fun spannableWithTag(
        desc: String,
        clickablePartColorInt: Int? = null,
        event: ClickableSpan? = null
    ): SpannableString {

        // The markers are removed before any search, so the tagged words are looked up in the
        // stripped text.
        val replaceTags = desc.replace("<TAG>", "").replace("</TAG>", "")

        val result = SpannableString(replaceTags)
        val tags = extractTagContent(desc)

        // Only the first tag is styled, with no underline because of the overload's default. It
        // lands on the first occurrence of that word, so "see <TAG>see</TAG>" styles the first
        // "see".
        return if (tags.isNotEmpty()) {
            spanUnderLine(
                result,
                clickablePart = tags[0],
                clickablePartColorInt = clickablePartColorInt,
                event = event
            )
        } else {
            // An empty clickablePart gives start and end 0 here.
            spanUnderLine(
                result,
                clickablePart = "", // Since span is not tagged, do not apply any styling
                clickablePartColorInt = clickablePartColorInt,
                event = null
            )
        }
    }

    /**
     * The first tagged word gets event1 and every later one gets event2; all share the same colour
     * and none is underlined.
     */
    fun spannableWithTags(
        desc: String,
        clickablePartColorInt: Int? = null,
        event1: ClickableSpan? = null,
        event2: ClickableSpan? = null
    ): SpannableString {

        val replaceTags = desc.replace("<TAG>", "").replace("</TAG>", "")

        var result = SpannableString(replaceTags)
        val tags = extractTagContent(desc)

        // result is reassigned on each pass, so the spans from earlier words carry into the next
        // call; index + 1 == 1 holds only for index 0.
        tags.forEachIndexed { index, word ->
            result =
                if (index + 1 == 1) {
                    spanUnderLine(
                        result,
                        clickablePart = word,
                        clickablePartColorInt = clickablePartColorInt,
                        event = event1
                    )
                } else {
                    spanUnderLine(
                        result,
                        clickablePart = word,
                        clickablePartColorInt = clickablePartColorInt,
                        event = event2
                    )
                }
        }
        return result
    }
}
