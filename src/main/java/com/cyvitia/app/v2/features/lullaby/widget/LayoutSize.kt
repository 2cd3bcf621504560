/*
 * Lists two layout size variants, LARGE and SMALL.
 */
package com.cyvitia.app.v2.features.lullaby.widget

enum class LayoutSize {
  LARGE, SMALL
}
