/*
 * Walks from the launch intent through the start screen, the family join scanner, the sign-in form
 * and the four home tabs, each step driven by touch. tap sends touches through Compose test input,
 * and touch sends raw down and up events through the window. nextScreen supplies the intent each
 * screen started, so the next activity is built from it. checkScreen draws each screen into a
 * picture numbered by shots and walks its view tree. It adds an entry to faults for each shown
 * control or text with no size, or lying outside the window, unless it sits inside something that
 * scrolls or slides. The list is asserted empty only at the end, so one run reports every problem.
 */
package com.cyvitia.app.res

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager.widget.ViewPager
import com.cyvitia.app.R
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.feature.account.JoinFamilyScannerActivity
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.PASSWORD
import com.cyvitia.app.v2.features.SplashActivity
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.nextScreen
import com.cyvitia.app.v2.features.typeInto
import com.cyvitia.app.v2.features.user.SignInActivity
import com.cyvitia.app.v2.features.user.StartActivity
import com.cyvitia.app.v2.features.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, walked by touch as a new user does:
 * the start screen's Join and Sign in, the sign-in form, then each tab of the home. On each screen every control and
 * text that shows must have a size and lie on the screen (or in something that scrolls or slides), and each touch
 * must reach what it aims at. Each screen's picture goes to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    /**
     * The empty rule launches nothing itself; it works with the Compose content of the activities
     * this test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun fromTheStart_eachScreenShowsItsControlsOnScreen_andEachTouchReachesItsTarget() {
        // The account and camera are set up, then the user is signed out and the stored user_id
        // cleared. The app thus opens at the start screen while the account still exists for the
        // later sign-in.
        val email = LegacyWorld.signedIn()
        LegacyWorld.pairedCamera("CBWALK0001")
        runBlocking { AmplifyClient.signOut(false) }
        CBSharedPreference.writeStringValueToPref(app, "user_id", "")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The splash activity is built from the launcher intent, and the start screen is built
        // from the intent it started next.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val start = ActivityScenario.launch<StartActivity>(nextScreen(StartActivity::class.java))
        start.onActivity { checkScreen(it) }
        // The join button is a Compose node found by its text and click action.
        tap(app.getString(R.string.family_sharing_join))
        // The scanner is built, checked and finished at once, while the start screen stays open
        // for the sign-in tap.
        Robolectric.buildActivity(JoinFamilyScannerActivity::class.java, nextScreen(JoinFamilyScannerActivity::class.java))
            .setup().get().let { checkScreen(it); it.finish() }

        tap(app.getString(R.string.general_sign_in))
        val signIn = ActivityScenario.launch<SignInActivity>(nextScreen(SignInActivity::class.java))
        start.close()
        signIn.onActivity { checkScreen(it) }
        // typeInto fills each Compose field found by its label.
        compose.typeInto(app.getString(R.string.general_email), email)
        compose.typeInto(app.getString(R.string.general_password), PASSWORD)
        tap(app.getString(R.string.general_sign_in))
        // Signing in with the same email and PASSWORD leads to the home screen.
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextScreen(HomeActivity::class.java)).setup().get()
        signIn.close()

        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        for (item in listOf(R.id.navigation_sleep, R.id.navigation_alerts, R.id.navigation_settings, R.id.navigation_home)) {
            // Each bottom-bar item is touched at its middle, rather than selected by id, so the
            // walk also covers the touch reaching the item.
            touch(home, tabs.findViewById(item))
            // The wait lasts until the touched item is the selected one.
            waitFor { tabs.selectedItemId.takeIf { it == item } }
            checkScreen(home)
        }
        // All problems are joined one per line; an empty string means there were none.
        assertEquals("controls with no size or off the screen", "", faults.joinToString("\n"))
    }

    /** A touch on the Compose control that reads [label], where the screen shows it. */
    private fun tap(label: String) = compose.onNode(hasText(label) and hasClickAction()).performTouchInput { click() }

    /** A finger down and up at the middle of [view], through the window as the screen receives it. */
    private fun touch(activity: Activity, view: View) {
        // getLocationInWindow gives the view's top-left corner in window pixels, and half its
        // width and height are added. For example, a 120 by 56 px item at (240, 1400) is touched
        // at (300, 1428).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Both events share one down time, so they form a single gesture.
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, x, y, 0)
            // Dispatching through the decor view routes the touch through the whole hierarchy, so
            // a view lying over the target would take it instead.
            activity.window.decorView.dispatchTouchEvent(event)
            // Each obtained event is recycled once it has been dispatched.
            event.recycle()
        }
    }

    /** Fails on each control or text that shows with no size or off the screen; saves the screen's picture. */
    private fun checkScreen(activity: Activity) {
        waitFor { true }
        val root = activity.window.decorView
        // The picture has the decor view's full size; createBitmap throws if the window has no
        // width or height yet.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // shots is raised before use, so pictures are numbered from 1 across the whole walk, and
        // the entries below reuse that number.
        File("target/screens").apply { mkdirs() }.resolve("${activity.javaClass.simpleName}-${++shots}.png")
            .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun visit(view: View, scrolls: Boolean) {
            // A view that is not visible skips its whole subtree, and Compose content is not
            // walked as views.
            if (view.visibility != View.VISIBLE || view is ComposeView) return
            // A view counts when it has a click listener, or is a TextView with non-blank text; &&
            // binds before ||.
            val control = view.hasOnClickListeners() || view is TextView && !view.text.isNullOrBlank()
            // Controls inside anything that scrolls or slides are not checked at all, neither for
            // size nor for position.
            if (control && !scrolls) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                // The view id's resource name is used where there is one; views without one fall
                // back to their class name.
                val name = runCatching { activity.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
                val screen = "${activity.javaClass.simpleName}-$shots"
                if (view.width == 0 || view.height == 0) faults += "$screen: $name is 0 px"
                else if (at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height)
                    faults += "$screen: $name is off the screen at ${at.toList()} ${view.width}x${view.height}"
            }
            // Once any ancestor scrolls, scrolls stays true for its whole subtree.
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), scrolls || view.scrolls())
        }
        visit(root, false)
    }

    /**
     * These containers can hold children that lie off the screen until scrolled or slid into view.
     */
    private fun View.scrolls() = this is ScrollView || this is NestedScrollView || this is HorizontalScrollView ||
        this is RecyclerView || this is ViewPager || this is AbsListView || this is SlidingUpPanelLayout

    /**
     * Both live per test instance: shots numbers the pictures, and faults gathers entries from all
     * screens until the final assert.
     */
    private var shots = 0
    private val faults = mutableListOf<String>()
}
