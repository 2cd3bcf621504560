/*
 * Three outcomes of a version check: LATEST_VER, UPDATE_ALTER or UPDATE_FORCE.
 */
package com.cyvitia.app.v2.viewmodel

enum class CheckVer {

    LATEST_VER, // Latest Version
    UPDATE_ALTER,
    UPDATE_FORCE
}
