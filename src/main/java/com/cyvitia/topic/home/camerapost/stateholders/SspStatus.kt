/*
 * Lists the seven states an SspIndicatorState can hold, starting from INIT.
 */
package com.cyvitia.topic.home.camerapost.stateholders

enum class SspStatus {
    INIT,
    LOOKING,
    MEASURING,
    MOVEMENT,
    BREATHING,
    NO_MOVEMENT,
    UPDATING
}
