/*
 * Copies the user id, the CSPP access and refresh tokens and the temperature unit from the
 * LoginDataEntity into AppDataHelper. It then resets all token-expiry shown flags.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.utils.helper.TokenExpiryPrefs
import com.cyvitia.domain.entity.user.auth.LoginDataEntity

class LoginCuboRoutine(
    private val userId: String,
    private val entity: LoginDataEntity,
) {
    suspend fun execute() {
        AppDataHelper.updateUserId(userId)
        AppDataHelper.updateLocalCSPPAccessToken(entity.csppAccessToken)
        AppDataHelper.updateLocalRefreshToken(entity.csppRefreshToken)
        AppDataHelper.updateTemperatureUnit(entity.temperatureUnit)
        TokenExpiryPrefs.clearAllShownFlags()
    }
}
