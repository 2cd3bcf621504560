/*
 * Does nothing when invoked. The options page gives it to BackHandler so that system back is
 * swallowed.
 */
package com.cyvitia.app.v2.features.pairing

internal object NoOpBackAction : () -> Unit {
    override fun invoke() = Unit
}
