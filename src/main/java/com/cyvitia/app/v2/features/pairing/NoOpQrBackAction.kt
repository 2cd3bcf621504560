/*
 * Empty callback that returns Unit and does nothing when invoked.
 */
package com.cyvitia.app.v2.features.pairing

internal object NoOpQrBackAction : () -> Unit {
    override fun invoke() = Unit
}
