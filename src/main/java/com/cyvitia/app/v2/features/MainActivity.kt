/*
 * Hosts one navigation host whose graph and toolbar are picked from the launching intent. onCreate
 * inflates the view binding, hides every toolbar, then reads the "action" extra as a NavClass and
 * the "device_id" string. Only when both are present does it inflate the matching navigation
 * graph, show one toolbar and pass arguments to the graph. The toolbar and view getters all go
 * through the binding, which exists only from onCreate until onDestroy. The start, resume and
 * pause callbacks forward to NotifyManager in that lifecycle order.
 */
package com.cyvitia.app.v2.features

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.CoreActivity
import com.cyvitia.app.databinding.MainActivityBinding
import com.cyvitia.app.databinding.ToolbarNavBinding
import com.cyvitia.app.databinding.ToolbarNavWhiteBgBinding
import com.cyvitia.app.util.CBNetworkUtil
import com.cyvitia.app.v2.features.notify.NotifyManager

open class MainActivity : CoreActivity() {
    override fun isNetworkConnected(): Boolean {
        return CBNetworkUtil.isNetworkAvailable(CuboApplication.getInstance())
    }

    /**
     * Forwards to the inherited isCameraSettingReady with the same device id and returns its
     * result unchanged.
     */
    fun checkCameraSettingReady(deviceId: String): Boolean {
        return isCameraSettingReady(deviceId)
    }

    override fun getRootLayout(): ConstraintLayout = findViewById(R.id.container)

    /**
     * Each of these getters reads the binding on every call, so using them before onCreate or
     * after onDestroy throws a NullPointerException.
     */
    val navHostFragment: FragmentContainerView
        get() = binding.navHostFragment

    val greenBgToolbarRoot: ToolbarNavBinding
        get() = binding.toolbar

    val greenBgToolbar: Toolbar
        get() = binding.toolbar.mToolbar

    val whiteBgToolbarRoot: ToolbarNavWhiteBgBinding
        get() = binding.toolbarLight

    val whiteBgToolbar: Toolbar
        get() = binding.toolbarLight.toolbar

    val iapStatusToolbar: Toolbar
        get() = binding.iapStatusToolbar.iapStatusToolbar

    val toolbarSpace: Space
        get() = binding.toolbarSpace

    /**
     * Set in onCreate and cleared in onDestroy; the non-null binding getter below unwraps it with
     * !!.
     */
    private var _binding: MainActivityBinding? = null

    // This property is only valid between onCreate and
    // onDestroy.
    val binding: MainActivityBinding
        get() = _binding!!

    @SuppressLint("UnsafeIntentLaunch")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Start from a known state with every toolbar hidden and the spacer shown; each branch of
        // the when below turns on exactly one toolbar.
        toolbarSpace.visibility = View.VISIBLE
        greenBgToolbar.visibility = View.GONE
        whiteBgToolbar.visibility = View.GONE
        iapStatusToolbar.visibility= View.GONE
        navHostFragment.visibility = View.VISIBLE
        // The "action" extra is read as a plain Serializable and is cast to NavClass only after
        // the null checks.
        val menuClass = intent.getSerializableExtra("action")
        val deviceId: String? = intent.extras?.getString("device_id")
        // If either extra is missing, no graph is set here and every toolbar stays hidden.
        if (menuClass == null || deviceId == null) {
            return
        }

        val bundle = bundleOf("device_id" to deviceId)
        // The device id list is copied into the arguments only when the intent carries one.
        intent.extras?.getStringArrayList("device_id_list")?.let {
            bundle.putStringArrayList("device_id_list", it)
        }
        // This local fragment, found by id, shadows the navHostFragment property, which is the
        // container view.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        // An "action" extra of any type other than NavClass makes this cast throw.
        val action = menuClass as NavClass

        when (action) {
            // Both IAP branches pass the whole intent extras as graph arguments instead of the
            // built bundle, so any extra the caller set reaches the graph.
            NavClass.IAP_PREMIUM -> {
                greenBgToolbar.visibility = View.VISIBLE
                intent.extras?.let {
                    val graph = inflater.inflate(R.navigation.iap_navigation)
                    // Overrides the graph's start destination so it opens on the premium screen;
                    // the IAP_ULTIMATE_INFO_LIST branch inflates the same graph but keeps its own
                    // start destination.
                    graph.setStartDestination(R.id.iap_premium)
                    navController.setGraph(graph, it)
                }
            }
            NavClass.IAP_ULTIMATE_INFO_LIST -> {
                // This is the only branch that shows the IAP status toolbar.
                iapStatusToolbar.visibility = View.VISIBLE
                intent.extras?.let {
                    val graph = inflater.inflate(R.navigation.iap_navigation)
                    navController.setGraph(graph, it)
                }
            }

            // The remaining branches pass the bundle holding "device_id" and, when given,
            // "device_id_list".
            NavClass.PAD_TUTORIAL -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.pad_tutorial_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.PAD_SETTINGS -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.pad_settings_navigation)
                navController.setGraph(graph, bundle)
            }
            NavClass.LULLABY_SCHEDULE -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.lullaby_schedule_navigation)
                navController.setGraph(graph, bundle)
            }
            NavClass.SPLIT_SCREEN -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.split_screen_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.SLEEP_SAFETY_ALERT -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.sleep_safety_alert_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.DANGER_ZONE_ALERT -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.danger_zone_alert_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.CRY_ALERT -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.cry_alert_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.COUGH_ALERT -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.cough_alert_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.SSP_ALERT -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.ssp_alert_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.SMART_TEMP_TUTORIAL -> {
                // This is the only branch that shows the white-background toolbar; every other
                // non-IAP branch shows the green one.
                whiteBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.smart_temp_tutorial_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.SMART_TEMP_ALERTS -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.smart_temp_alert_settings_navigation)
                navController.setGraph(graph, bundle)
            }

            NavClass.SMART_TEMP_SETTINGS -> {
                greenBgToolbar.visibility = View.VISIBLE
                val graph = inflater.inflate(R.navigation.smart_temp_settings_navigation)
                navController.setGraph(graph, bundle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the binding getter fails fast instead of holding views
        // of a destroyed activity.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with resume in onResume, so NotifyManager is paused whenever the activity leaves
        // the foreground.
        NotifyManager.pause()
    }

    override fun onResume() {
        super.onResume()
        NotifyManager.resume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, before onResume calls resume, passing this activity and null as the
        // second argument.
        NotifyManager.setup(this, null)
    }
}
