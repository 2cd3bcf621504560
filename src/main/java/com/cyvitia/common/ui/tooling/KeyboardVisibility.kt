package com.cyvitia.common.ui.tooling

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Estado que permite conocer si el teclado está desplegado (`true`) o no.
 *
 * Para determinar si el teclado está desplegado se usan las inserciones de la pantalla.
 *
 * @return Un [State] con la visibilidad actual del teclado.
 */
@Composable
fun keyboardVisibilityState(): State<Boolean> {
  val view = LocalView.current
  val state = remember { mutableStateOf(false) }
  val windowInfo = LocalWindowInfo.current

  DisposableEffect(key1 = windowInfo) {
    // This runs before every frame, so the state follows the keyboard while it animates.
    val listener = ViewTreeObserver.OnPreDrawListener {
      val insets = ViewCompat.getRootWindowInsets(view)
      // Null insets, as before the view is attached, count as a hidden keyboard.
      state.value = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
      // Returning true lets the pending frame draw; returning false would cancel it.
      true
    }

    view.viewTreeObserver.addOnPreDrawListener(listener)

    // Removing the listener keeps it from outliving this composition.
    onDispose {
      view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
  }

  return rememberUpdatedState(newValue = state.value)
}
