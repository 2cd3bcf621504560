/*
 * Stores the user id and the tokens and temperature unit from a CSPP login in app data, then
 * resets every token expiry shown flag.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.utils.helper.TokenExpiryPrefs
import com.cyvitia.domain.entity.user.auth.LoginDataEntity

internal suspend fun updateLoginPreferences(userId: String, entity: LoginDataEntity) {
    AppDataHelper.updateUserId(userId)
    AppDataHelper.updateLocalCSPPAccessToken(entity.csppAccessToken)
    AppDataHelper.updateLocalRefreshToken(entity.csppRefreshToken)
    AppDataHelper.updateTemperatureUnit(entity.temperatureUnit)
    TokenExpiryPrefs.clearAllShownFlags()
}
