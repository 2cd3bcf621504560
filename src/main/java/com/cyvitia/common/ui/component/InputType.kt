package com.cyvitia.common.ui.component

/**
 * Any exhaustive when over this enum must handle a newly added constant.
 */
enum class InputType {
    NORMAL,
    PASSWORD,
    AUTOFILL,
    /** A plain field whose text style, keyboard and suffix the caller sets. */
    CUSTOM
}
