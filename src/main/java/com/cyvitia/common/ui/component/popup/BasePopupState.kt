/*
 * Holds a popup's observable state: visibility, style, dismiss behavior, texts and button
 * callbacks, each in Compose snapshot state so readers recompose on change. Setters return the
 * same instance so calls chain before open(). dismiss() hides the popup and resets only style and
 * dismiss behavior to the constructor defaults, while texts and actions keep their last values.
 * Subclasses widen that reset by overriding restoreDefaultProperty.
 */
package com.cyvitia.common.ui.component.popup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

abstract class BasePopupState(
    private val defaultStyle: PopupStyle,
    private val defaultDismissBehavior: PopupDismissBehavior,
) {
    internal var show by mutableStateOf(false)
    internal var style by mutableStateOf(defaultStyle)
    internal var dismissBehavior by mutableStateOf(defaultDismissBehavior)
    internal var titleText by mutableStateOf<String>("")
    internal var bodyText by mutableStateOf<CharSequence?>(null)
    internal var primaryText by mutableStateOf("")
    internal var secondaryText by mutableStateOf("")
    internal var primaryAction by mutableStateOf<() -> Unit>({})
    internal var secondaryAction by mutableStateOf<() -> Unit>({})

    fun isShown(): Boolean {
        return show
    }

    fun open() {
        show = true
    }

    fun dismiss() {
        show = false
        restoreDefaultProperty()
    }

    /**
     * Each assignment is skipped when the value already equals its default, which avoids a
     * needless snapshot write.
     */
    internal open fun restoreDefaultProperty() {
        if (defaultStyle != style) style = defaultStyle
        if (defaultDismissBehavior != dismissBehavior) dismissBehavior = defaultDismissBehavior
    }

    fun setText(
        title: String,
        description: CharSequence,
        actionBtnText: String,
        skipBtnText: String = "",
    ): BasePopupState {
        this.titleText = title
        this.bodyText = description
        this.primaryText = actionBtnText
        this.secondaryText = skipBtnText
        return this
    }

    /**
     * The secondary parameter comes first with a default, so a trailing lambda binds to
     * onAction.
     */
    fun setAction(
        onCancel: () -> Unit = {},
        onAction: () -> Unit,
    ): BasePopupState {
        // primaryAction takes onAction and secondaryAction takes onCancel, so a bare
        // trailing-lambda call leaves the secondary action a no-op.
        this.primaryAction = onAction
        this.secondaryAction = onCancel
        return this
    }

    fun setStyle(style: PopupStyle): BasePopupState {
        this.style = style
        return this
    }

    fun setDismissBehavior(behavior: PopupDismissBehavior): BasePopupState {
        this.dismissBehavior = behavior
        return this
    }
}
