/*
 * Lists eight tooltip placements: four centered on a side and four at the corners.
 */
package com.cyvitia.common.ui.component

public enum class TooltipPosition {
  StartCenter,
  EndCenter,
  TopCenter,
  BottomCenter,
  TopLeft,
  TopRight,
  BottomLeft,
  BottomRight,
}
