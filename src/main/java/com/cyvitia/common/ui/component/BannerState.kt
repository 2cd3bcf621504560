/*
 * Holds a banner's content and visibility as Compose state, so composables reading it recompose
 * when it changes. Other code configures it through chained setters that each return the same
 * instance, then calls show or dismiss. The fields can be read only inside this module and written
 * only through these methods.
 */
package com.cyvitia.common.ui.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * type starts from the given default. The banner starts hidden with the default icon and empty
 * title and button text.
 */
class BannerState(defaultType: BannerType) {
    internal var visible by mutableStateOf(false)
        private set

    internal var type by mutableStateOf(defaultType)
        private set
    internal var icon by mutableStateOf<BannerIcon>(BannerIcon.Default)
        private set
    internal var titleText by mutableStateOf("")
        private set
    internal var bodyText: CharSequence? by mutableStateOf(null)
        private set
    internal var buttonText by mutableStateOf("")
        private set
    /**
     * Both actions start as empty lambdas, so they can be called before any setter runs.
     */
    internal var buttonAction: () -> Unit by mutableStateOf({})
        private set
    internal var closeAction: () -> Unit by mutableStateOf({})
        private set

    fun show() {
        visible = true
    }

    fun dismiss() {
        visible = false
    }

    fun setType(type: BannerType): BannerState {
        this.type = type
        return this
    }


    fun setIcon(icon: BannerIcon): BannerState {
        this.icon = icon
        return this
    }

    fun setText(
        title: String,
        body: CharSequence,
        button: String? = null,
    ): BannerState {
        titleText = title
        bodyText = body
        // A null button argument keeps the earlier button text instead of clearing it.
        if (button != null) buttonText = button
        return this
    }

    fun setButtonAction(action: () -> Unit): BannerState {
        buttonAction = action
        return this
    }

    fun setCloseAction(action: () -> Unit): BannerState {
        closeAction = action
        return this
    }
}
