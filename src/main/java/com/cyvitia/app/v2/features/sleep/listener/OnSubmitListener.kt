/*
 * Callback that receives an integer score together with a message that may be null.
 */
package com.cyvitia.app.v2.features.sleep.listener

interface OnSubmitListener {
    fun submit(currentScore:Int, message: String?)
}
