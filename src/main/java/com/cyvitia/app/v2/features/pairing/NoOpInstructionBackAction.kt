/*
 * Does nothing when invoked. The instruction page gives it to BackHandler so that system back is
 * swallowed.
 */
package com.cyvitia.app.v2.features.pairing

internal object NoOpInstructionBackAction : () -> Unit {
    override fun invoke() = Unit
}
