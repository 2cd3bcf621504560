package com.cyvitia.app.res

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.cyvitia.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Inflates every layout of src/main/res/layout the way the screens do: through the static inflate of its
 * binding class (ViewBinding or DataBinding), which also looks up every bound view by its id and type.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyLayoutInflatesThroughItsBindingClass() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failures = layouts.mapNotNull { name ->
            try {
                inflate(activity.layoutInflater, FrameLayout(activity), name)
                null
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "$name: $cause"
            }
        }
        assertEquals("layouts that fail to inflate", "", failures.joinToString("\n"))
    }

    private fun inflate(inflater: LayoutInflater, parent: ViewGroup, layout: String) {
        val bindingClass = "com.cyvitia.app.databinding." +
            layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        val binding: Any? = when (val cls = runCatching { Class.forName(bindingClass) }.getOrNull()) {
            // layouts that only R.layout names (the code finds their views with findViewById)
            null -> {
                inflater.inflate(R.layout::class.java.getField(layout).getInt(null), parent, true); return
            }
            else -> cls.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
            }?.invoke(null, inflater, parent, false)
                // a <merge> layout: inflate(inflater, parent) puts its views into the parent
                ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
        }
        val root: View? = when (binding) {
            is ViewBinding -> binding.root
            is ViewDataBinding -> binding.root
            else -> null
        }
        checkNotNull(root) { "inflate gave no binding" }
    }
}
