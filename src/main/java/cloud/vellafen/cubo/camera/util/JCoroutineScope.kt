/*
 * Runs blocks as coroutines on one scope backed by Dispatchers.IO. launchWithContext switches to
 * the given context before running the block.
 */
package cloud.vellafen.cubo.camera.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JCoroutineScope {

    val context: CoroutineContext = Dispatchers.IO
    private val scope = CoroutineScope(context)
    fun launch(block: () -> Unit) {
        // The Job is not returned, so callers cannot wait on or cancel the block.
        scope.launch(block = { block() })
    }

    fun launchWithContext(context: CoroutineContext, block: () -> Unit) {
        scope.launch(block = {
            withContext(context = context, block = { block() })
        })
    }
}
