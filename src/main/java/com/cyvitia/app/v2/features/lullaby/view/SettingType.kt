/*
 * Distinguishes adding a new entry from editing an existing one.
 */
package com.cyvitia.app.v2.features.lullaby.view

enum class SettingType {
  ADD, EDIT
}
