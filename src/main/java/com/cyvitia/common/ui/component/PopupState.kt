/*
 * Keeps a popup's visibility, type, dismiss behavior, texts and button actions in Compose state,
 * so anything reading them recomposes when they change. Callers chain setText, setAction, setType
 * and setDismissBehavior, then call open. dismiss hides the popup and resets only the type and
 * dismiss behavior to the constructor defaults, so texts and actions keep their last values.
 */
package com.cyvitia.common.ui.component

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class PopupState(
    private val defaultType: PopupType,
    private val defaultDismissBehavior: PopupDismissBehavior,
) {
    /**
     * The private setter means only open and dismiss change visibility.
     */
    internal var show: Boolean by mutableStateOf(false)
        private set
    internal var type: PopupType by mutableStateOf(defaultType)
    internal var dismissBehavior: PopupDismissBehavior by mutableStateOf(defaultDismissBehavior)
    internal var titleText: String by mutableStateOf("")
    internal var bodyText: String by mutableStateOf("")
    internal var primaryText: String by mutableStateOf("")
    internal var secondaryText: String by mutableStateOf("")
    internal var primaryAction: () -> Unit by mutableStateOf({})
    internal var secondaryAction: () -> Unit by mutableStateOf({})

    /**
     * Checking first avoids writing state when the value already equals the default.
     */
    private fun restoreDefaultProperty() {
        if (defaultType != type) type = defaultType
        if (defaultDismissBehavior != dismissBehavior) dismissBehavior = defaultDismissBehavior
    }

    fun dismiss() {
        show = false
        restoreDefaultProperty()
    }

    fun open() {
        show = true
    }

    /**
     * The primary action is required and the secondary defaults to a no-op. Each setter returns
     * this for chaining.
     */
    fun setAction(
        onSecondaryClick: () -> Unit = {},
        onPrimaryClick: () -> Unit
    ) = apply {
        primaryAction = onPrimaryClick
        secondaryAction = onSecondaryClick
    }

    fun setDismissBehavior(behavior: PopupDismissBehavior) = apply {
        dismissBehavior = behavior
    }

    fun setText(
        title: String,
        body: String,
        primaryText: String,
        secondaryText: String = ""
    ) = apply {
        titleText = title
        bodyText = body
        this.primaryText = primaryText
        this.secondaryText = secondaryText
    }

    fun setType(type: PopupType) = apply { this.type = type }
}
