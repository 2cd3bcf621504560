/*
 * Declares one suspend call that unpairs a device by id and returns nothing.
 */
package com.cyvitia.domain.repository.user

interface UserServiceRepository {

    suspend fun unpairDevice(deviceId: String)
}
