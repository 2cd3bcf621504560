/*
 * A dialog that keeps its type, title, message and button text and actions in fields until it is
 * created. onCreate then inflates the layout for the type and copies those values into the views.
 * Values are read only in setLayoutByType, so the setters must be called before the dialog is
 * first shown. Later calls do not change views that are already on screen.
 */
package com.cyvitia.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.TextView
import com.cyvitia.app.R

class Popup(context: Context) : Dialog(context) {

    private var type: Type = Type.OneButton
    private var title = ""
    private var message = ""
    private var primaryButtonText = ""
    private var secondaryButtonText = ""
    private var primaryButtonAction = View.OnClickListener {}
    private var secondaryButtonAction = View.OnClickListener {}

    enum class Type {
        OneButton,
        TwoButtons,
    }

    /**
     * Only the TwoButtons branch touches btn_secondary, so the secondary text and action are
     * ignored for OneButton. The also block runs after either branch and expects both layouts to
     * contain title, message and btn_primary.
     */
    private fun setLayoutByType() = when (type) {
        Type.OneButton -> setContentView(R.layout.popup_one_button)
        Type.TwoButtons -> {
            setContentView(R.layout.popup_two_buttons)
            findViewById<Button>(R.id.btn_secondary).text = secondaryButtonText
            findViewById<Button>(R.id.btn_secondary).setOnClickListener(secondaryButtonAction)
        }
    }.also {
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.message).text = message
        findViewById<Button>(R.id.btn_primary).text = primaryButtonText
        findViewById<Button>(R.id.btn_primary).setOnClickListener(primaryButtonAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayoutByType()

        // MATCH_PARENT in both directions makes the window fill the screen. The transparent
        // drawable replaces the default dialog background.
        window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setMessage(string: String) {
        this.message = string
    }

    fun setPrimaryButton(text: String, action: View.OnClickListener) {
        primaryButtonText = text
        primaryButtonAction = action
    }

    fun setSecondaryButton(text: String, action: View.OnClickListener) {
        secondaryButtonText = text
        secondaryButtonAction = action
    }

    /**
     * This overload only stores the text for the layout's title view. It does not call Dialog's
     * own setTitle, so the window title is left unset.
     */
    fun setTitle(string: String) {
        this.title = string
    }

    fun setType(type: Type) {
        this.type = type
    }
}
