/*
 * Positive or negative choice; private, so usable only within this file.
 */
package com.cyvitia.common.ui.component.feedback

private enum class HeartChoice {
    POSITIVE,
    NEGATIVE
}
