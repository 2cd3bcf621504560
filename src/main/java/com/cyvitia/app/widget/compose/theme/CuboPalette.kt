/*
 * Base type whose subclasses each supply one Color for theming.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.ui.graphics.Color

public abstract class CuboPalette {
    public abstract val color: Color
}
