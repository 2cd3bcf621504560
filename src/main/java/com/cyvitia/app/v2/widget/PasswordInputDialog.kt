/*
 * Builds and shows an AlertDialog that holds a password field inflated from
 * DialogInputPasswordBinding, plus a title, a message, Confirm and Cancel. A text watcher ties the
 * field to the Confirm button, and pressing Confirm hands the field's text to onConfirm. The
 * dialog is returned already showing, so the caller can dismiss it.
 */
package com.cyvitia.app.v2.widget

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.cyvitia.app.R
import com.cyvitia.app.databinding.DialogInputPasswordBinding

/**
 * Asks for the account password before an action that needs it (unpair, delete account).
 */
class PasswordInputDialog(private val context: Context, private val rootView: ViewGroup) {

    /**
     * Confirm stays disabled while the field is empty; onConfirm gets the password as typed.
     */
    fun show(title: String, description: String, onConfirm: (String) -> Unit): AlertDialog {
        // The parent is used for layout params only; attachToRoot is false because setView
        // attaches the view to the dialog.
        val binding = DialogInputPasswordBinding.inflate(LayoutInflater.from(context), rootView, false)
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description)
            .setView(binding.root)
            .setPositiveButton(context.getString(R.string.general_confirm)) { _, _ ->
                onConfirm(binding.input.text.toString())
            }
            .setNegativeButton(context.getString(R.string.general_cancel)) { dialog, _ -> dialog.cancel() }
            .create()
        // show must come before getButton, because AlertDialog creates its buttons only when
        // shown; getButton would otherwise return null.
        dialog.show()
        val confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Disabled at first because the field starts empty and the watcher fires only on later
        // edits.
        confirm.isEnabled = false
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checked on every edit, so deleting back to empty disables Confirm again, while
                // spaces alone count as non-empty.
                confirm.isEnabled = !s.isNullOrEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        return dialog
    }
}
