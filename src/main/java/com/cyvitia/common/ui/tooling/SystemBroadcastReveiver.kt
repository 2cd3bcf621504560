/*
 * Registers a broadcast receiver for one intent action while the calling composable is in
 * composition, and unregisters it on leaving or when the context or action changes. Intents reach
 * the newest callback passed in, so recomposing with a new lambda does not re-register.
 */
package com.cyvitia.common.ui.tooling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun SystemBroadcastReceiver(
    action: String,
    onSystemReceive: (Intent) -> Unit
) {
    val context = LocalContext.current
    val currentOnSystemReceive by rememberUpdatedState(onSystemReceive)

    DisposableEffect(context, action) {
        val intentFilter = IntentFilter(action)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Null intents are dropped instead of reaching the callback.
                intent ?: return
                currentOnSystemReceive.invoke(intent)
            }
        }
        context.registerReceiver(receiver, intentFilter)

        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}
