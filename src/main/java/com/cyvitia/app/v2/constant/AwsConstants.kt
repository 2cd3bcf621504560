/*
 * Length limits, in characters, for passwords and verification codes.
 */
package com.cyvitia.app.v2.constant

object AwsConstants {
    const val MAX_PASSWORD_LENGTH = 15
    const val OLD_PASSWORD_LENGTH = 6
    const val NEW_PASSWORD_LENGTH = 8

    const val VERIFICATION_CODE_LENGTH = 6
}
