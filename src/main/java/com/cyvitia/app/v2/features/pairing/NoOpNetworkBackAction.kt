/*
 * Does nothing when invoked. The network page gives it to BackHandler so that system back is
 * swallowed.
 */
package com.cyvitia.app.v2.features.pairing

internal object NoOpNetworkBackAction : () -> Unit {
    override fun invoke() = Unit
}
