/*
 * Two kinds of dialog: withdraw and confirm.
 */
package com.cyvitia.app.v2.features.setting.general

enum class DialogType {
    WITHDRAW,
    CONFIRM
}
