/*
 * Displays text with a fixed suffix appended, cutting text longer than maxLength plus the prefix
 * length and marking the cut with simplify. XML attributes may override the defaults, and each
 * non-null setText that differs from the shown text goes through applySuffix.
 */
package com.cyvitia.app.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.cyvitia.app.R

class SuffixTextView : AppCompatTextView {
    var maxLength = 10
    var prefix: String = ""
    var simplify: String = "..."
    var suffix: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attributes missing from XML keep the defaults above.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SuffixTextView)
            // attribute indexes: 0 maxLength, 1 prefix, 2 simplify, 3 suffix
            maxLength = array.getInt(R.styleable.SuffixTextView_stvMaxLength, maxLength)
            prefix = array.getString(R.styleable.SuffixTextView_stvPrefix) ?: prefix
            simplify = array.getString(R.styleable.SuffixTextView_stvSimplify) ?: simplify
            suffix = array.getString(R.styleable.SuffixTextView_stvSuffix) ?: suffix
            array.recycle()
        }
    }

    private fun applySuffix(text: CharSequence?): CharSequence {
        return if (text == null) ""
        else when (text.length - prefix.length > maxLength) {
            // The cut leaves room for simplify. With an empty prefix, maxLength 10 and "...", a
            // 12-character text keeps its first 7 characters, giving 10 plus the suffix.
            true -> text.subSequence(0, prefix.length + maxLength - simplify.length)
                .toString() + simplify + suffix

            else -> text.toString() + suffix
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // skip unchanged text so the suffix is not applied again
        if (text != null && text.toString() != getText().toString()) {
            super.setText(applySuffix(text), type)
        }
    }
}
