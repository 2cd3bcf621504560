package com.cyvitia.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyvitia.app.services.LocalCloud
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (not one of the tests): with the local cloud stand-in running, Robolectric creates the
 * application, then this starts the activity the MAIN/LAUNCHER intent names and follows the activities
 * it starts, printing each one with the texts on its screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    companion object {
        /** The cloud the app reaches is the local stand-in (stubs/cloud), started before the application. */
        @JvmStatic
        @BeforeClass
        fun localCloud() = LocalCloud.start()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var hops = 0
        while (intent != null && hops++ < 4) {
            val name = intent.component!!.className
            val activity = try {
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
            } catch (e: Throwable) {
                println("could not start $name: $e")
                return
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            println("activity: ${activity.javaClass.name}")
            screenTexts(activity.window.decorView).distinct().forEach { println("  $it") }
            // A system screen (the notification permission dialog) is answered as a user would: not now.
            shadowOf(activity).lastRequestedPermission?.let { request ->
                println("  (the system asks for ${request.requestedPermissions.joinToString()}: denied)")
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            }
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
        }
    }

    private fun screenTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).filter { it.isNotBlank() } +
            node.children.flatMap { semanticsTexts(it) }
}
