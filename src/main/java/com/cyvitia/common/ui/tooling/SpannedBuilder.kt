/*
 * Turns an HTML-like string into styled text with tap handling, as an AnnotatedString for Compose
 * or a SpannableString for Views. Both entry points prepare the text the same way: newlines become
 * <br>, escaped angle brackets are unescaped, and <TAG> markers become anchors. Html.fromHtml in
 * compact mode then parses the result. The parsed URLSpans are paired by index with the caller's
 * span settings, so the caller must pass exactly one setting per link. The Compose path also
 * copies bold and italic StyleSpans across.
 */
package com.cyvitia.common.ui.tooling

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Builds styled, clickable text from an HTML-formatted string,
 * either as an [AnnotatedString] for Compose or as a [SpannableString] for Views.
 */
object SpannedBuilder {

    /**
     * Turns each URLSpan into a clickable link annotation styled by the ComposeSpan at the same
     * index. The builder must already hold the parsed text, because span offsets are used
     * unchanged.
     */
    @Suppress("NestedBlockDepth")
    private fun addClickable(builder: AnnotatedString.Builder, spannedText: Spanned, vararg composeSpans: ComposeSpan) {
        val urlSpans: Array<out URLSpan> = spannedText.getSpans(0, spannedText.length, URLSpan::class.java)

        if (urlSpans.isEmpty()) return

        // If the counts differ, no link is added at all, and the text stays plain where the links
        // were.
        if (urlSpans.size != composeSpans.size) {
            return
        }

        urlSpans.indices.forEach { linkIndex ->
            val start = spannedText.getSpanStart(urlSpans[linkIndex])
            val end = spannedText.getSpanEnd(urlSpans[linkIndex])

            composeSpans[linkIndex].also { currentSpan ->
                val style = SpanStyle(
                    color = currentSpan.color,
                    textDecoration = if (currentSpan.withUnderline) TextDecoration.Underline else TextDecoration.None,
                    fontWeight = if (currentSpan.withBold) FontWeight.Bold else FontWeight.Normal
                )
                // The tag carries the anchor's href, so the listener casts the annotation back to
                // read it and passes the href to the span's onClick.
                builder.addLink(
                    clickable = LinkAnnotation.Clickable(
                        tag = urlSpans[linkIndex].url,
                        styles = TextLinkStyles(style = style),
                        linkInteractionListener = { annotation ->
                            currentSpan.onClick((annotation as LinkAnnotation.Clickable).tag)
                        }
                    ),
                    start = start,
                    end = end
                )
            }
        }
    }

    /**
     * Copies bold and italic StyleSpans onto the same ranges in the builder. It works by offset,
     * so the builder must already contain the parsed text.
     */
    @Suppress("NestedBlockDepth")
    private fun addStyle(
        builder: AnnotatedString.Builder,
        spannedText: Spanned
    ) {
        val styleSpans = spannedText.getSpans(0, spannedText.length, StyleSpan::class.java)

        if (styleSpans.isEmpty()) return

        styleSpans.indices.forEach { linkIndex ->
            val start = spannedText.getSpanStart(styleSpans[linkIndex])
            val end = spannedText.getSpanEnd(styleSpans[linkIndex])
            // Only BOLD and ITALIC add a style. Any other style value adds nothing.
            when (styleSpans[linkIndex].style) {
                Typeface.BOLD -> builder.addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = start,
                    end = end
                )

                Typeface.ITALIC -> builder.addStyle(
                    style = SpanStyle(fontStyle = FontStyle.Italic),
                    start = start,
                    end = end
                )

                Typeface.BOLD_ITALIC -> {
                    // BOLD_ITALIC is currently unsupported
                }

                Typeface.NORMAL -> {
                    // NORMAL is currently unsupported
                }
            }
        }
    }

    private fun checkLegacyTag(text: String): String {
        // The check looks for "TAG" anywhere in the text, but only the exact <TAG> and </TAG>
        // markers are rewritten into anchor tags.
        return if (text.contains("TAG")) {
            text.replace("<TAG>", "<a href=\"\">")
                .replace("</TAG>", "</a>")
        } else {
            text
        }
    }

    /**
     * This runs before the other rewrites, so a line break in the source becomes a break in the
     * parsed output.
     */
    private fun checkNewLine(text: String): String {
        return if (text.contains("\n")) {
            // Replace in the string for HTML break format.
            text.replace("\n", "<br>")
        } else {
            text
        }
    }

    private fun normalizeHtmlTags(text: String): String {
        // Escaped markup is unescaped so that fromHtml parses it as tags. A literal &lt; therefore
        // cannot survive as a visible "<".
        return text.replace("&lt;", "<")
            .replace("&gt;", ">")
    }

    /**
     * Use when the link styles managed by your own should use ComposeSpan instances.
     *
     * Example of how to use with a text like:
     * "Text Example." where "Example" is a link.
     * ```
     * buildForCompose(rawString = "Text Example", ComposeSpan(onClick = {link ->  })) > This list should match the number of links that are in the string.
     * ```
     */
    fun buildForCompose(rawString: String, vararg spans: ComposeSpan): AnnotatedString {
        // Example: "Hi\n<b>there</b>" becomes "Hi<br><b>there</b>". This parses to the text
        // "Hi\nthere" with bold on offsets 3 to 8.
        val builder = AnnotatedString.Builder()

        // See [Html.fromHtml] docs
        val spannedText = normalizeHtmlTags(checkNewLine(rawString)).let(::checkLegacyTag)
        val text = Html.fromHtml(
            spannedText,
            Html.FROM_HTML_MODE_COMPACT
        )
        // The builder starts empty, so offsets read from the Spanned match offsets in the builder.
        // The text must be appended before any styles or links are added.
        builder.append(text)

        this.addStyle(builder, text)
        this.addClickable(builder, text, *spans)

        return builder.toAnnotatedString()
    }

    /**
     * Use when we need to create only a spannedText with link.
     */
    fun buildForView(rawString: String, vararg spans: ViewSpan): SpannableString {
        val spannedText = normalizeHtmlTags(checkNewLine(rawString)).let(::checkLegacyTag)
        val rhsHtml = Html.fromHtml(
            spannedText,
            Html.FROM_HTML_MODE_COMPACT
        )
        // The copy keeps the parsed spans and lets them be removed or replaced. Offsets read from
        // rhsHtml are still valid on it.
        val text = SpannableString(rhsHtml)

        val urlSpans: Array<out URLSpan> =
            rhsHtml.getSpans(0, rhsHtml.length, URLSpan::class.java)

        // On a count mismatch, the copy is returned with its original URLSpans still in place.
        if (urlSpans.size != spans.size) {
            return text
        }

        urlSpans.indices.forEach { linkIndex ->
            val start = rhsHtml.getSpanStart(urlSpans[linkIndex])
            val end = rhsHtml.getSpanEnd(urlSpans[linkIndex])

            // The URLSpan is removed so that only the new ClickableSpan covers this range and
            // handles taps on it.
            text.removeSpan(urlSpans[linkIndex])
            text.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        spans[linkIndex].event.onClick(urlSpans[linkIndex].url)
                        // The widget is redrawn after the callback so its appearance is refreshed.
                        widget.invalidate()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super applies the default link color and underline first. Those values
                        // are then replaced by the ViewSpan's settings.
                        super.updateDrawState(ds)
                        ds.color = spans[linkIndex].color
                        ds.isUnderlineText = spans[linkIndex].withUnderline
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return text
    }
}
