/*
 * Declares serializable onboarding navigation destinations as one sealed Destination hierarchy;
 * the password-creation route carries a defaulted target email.
 */
package com.cyvitia.common.navigation.destination

import kotlinx.serialization.Serializable

sealed class Onboarding: Destination {
    @Serializable
    data class CreateNewPassword(val targetEmail: String = "") : Onboarding()

    @Serializable
    data object ResetPassword : Onboarding() {
        override fun toString() = "ResetPassword"
    }
}
