/*
 * Names two temperature modes, HIGH and LOW, with no other data.
 */
package com.cyvitia.app.v2.features.smarttemp.settings

enum class TempMode { HIGH, LOW }
