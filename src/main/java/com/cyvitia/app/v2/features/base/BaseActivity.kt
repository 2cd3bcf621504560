/*
 * Gives every screen a fixed font scale of 1.0, a screen that stays on, and one setup order in
 * onCreate: content view, loading type, initView, initOptional, initViewModel, initData, then an
 * observer that sends the user to the start screen. While the activity is resumed, two local
 * broadcast receivers are registered. One signs the user out on a redirect action. The other
 * passes a refreshed token to onTokenRefresh. showLoading toggles whichever indicator matches the
 * loading type, and every touch resets the overlay timeout.
 */
package com.cyvitia.app.v2.features.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvitia.app.util.CBInputMethodManagerUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.CuboConstants.LoadingType
import com.cyvitia.app.v2.features.notify.NotifyManager
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.widget.OverlayManager

abstract class BaseActivity : AppCompatActivity() {


    companion object {
        /**
         * Holds the most recently created activity; it is cleared only when that activity is
         * destroyed.
         */
        var instance: BaseActivity? = null
        const val ACTION_TOKEN_REFRESH = "AccountViewModel.token.refresh"
    }

    /**
     * Created on first access and scoped to this activity; the navigator observer in onCreate
     * creates it at the latest, and ActivityReceiver uses it for sign-out.
     */
    val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    /**
     * Set by subclasses, usually in initView; showLoading only touches it when the loading type is
     * PROGRESS_BAR.
     */
    var progressBar: ProgressBar? = null
        set(value) {
            field = value
        }
        get() = field


    /**
     * Set by subclasses; showLoading only touches it when the loading type is
     * SWIPE_REFRESH_LAYOUT.
     */
    var swipeRefreshLayout: SwipeRefreshLayout?
            = null
        set(value) {
            field = value
        }
        get() = field

    /**
     * Reassigned with new instances on every onResume, so onPause unregisters the pair registered
     * by the latest onResume.
     */
    private lateinit var activityReceiver: ActivityReceiver
    private lateinit var tokenRefreshReceiver: TokenRefreshReceiver
    private lateinit var localBroadcastManager: LocalBroadcastManager


    /**
     * Read once in onCreate from getLoadingType; while it is null, showLoading returns without
     * doing anything.
     */
    private var loadingType: LoadingType? = null


    /**
     * Returning null makes onCreate skip setContentView, so the subclass must set its own content.
     */
    protected open fun getLayoutId(): Int? {
        return null
    }

    protected open fun getLoadingType(): LoadingType? {
        return null
    }


    protected abstract fun initView()


    /**
     * Receives the "token" extra of the refresh broadcast, which is null when the extra is absent.
     */
    open fun onTokenRefresh(token: String?){}


    /**
     * Handed to NotifyManager.setup on every onStart; a null result is passed through unchanged.
     */
    protected open fun getRootLayout(): ConstraintLayout? {
        return null
    }


    protected abstract fun initData()




    protected open fun initOptional() {

    }

    protected open fun initViewModel() {
    }


    /**
     * Null or empty messages are dropped, so callers may pass raw error text without checking it
     * first.
     */
    protected open fun showError(message: String?) {
        if (message != null && message.isNotEmpty()) {
            CommonUtil.showErrorView(this, message, null, 0, null)
        }
    }

    protected open fun showErrorWithAction(
        message: String?,
        buttonText: String?,
        listener: CommonUtil.ActionListener?
    ) {

        if (message != null && message.isNotEmpty()) {
            CommonUtil.showErrorView(this, message, buttonText, 0, listener)
        }
    }

    fun hideKeyboard() {
        CBInputMethodManagerUtil.hideSoftKeyboard(this)
    }

    fun showKeyboard() {
        CBInputMethodManagerUtil.showSoftKeyboard(this)
    }


    /**
     * Runs from onResume and is undone in onPause, so broadcasts sent while the activity is paused
     * or stopped are not received here.
     */
    private fun registerBroadcastReceiver() {
        val globalFilter = IntentFilter("cloud.vellafen.cubo.redirect_to_sign_in")
        activityReceiver = ActivityReceiver()
        localBroadcastManager.registerReceiver(activityReceiver, globalFilter)


        val tokenFilter = IntentFilter()
        tokenFilter.addAction(ACTION_TOKEN_REFRESH)
        tokenRefreshReceiver = TokenRefreshReceiver()
        localBroadcastManager.registerReceiver(tokenRefreshReceiver,tokenFilter)


    }

    private fun unregisterBroadcastReceiver() {
        localBroadcastManager.unregisterReceiver(activityReceiver)
        localBroadcastManager.unregisterReceiver(tokenRefreshReceiver)

    }

    /**
     * Copies the incoming configuration with fontScale forced to 1.0, so the system font size
     * setting does not enlarge text; the override is applied before super.attachBaseContext.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val overrideConfiguration = Configuration(newBase.getResources().getConfiguration())
            overrideConfiguration.fontScale = 1.0f
            applyOverrideConfiguration(overrideConfiguration)
        }
        super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val layoutId = getLayoutId()

        if (layoutId != null) {
            setContentView(layoutId)
        }

        // Applies to every subclass for as long as this window is shown.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        loadingType = getLoadingType()

        // Runs after setContentView so views can be looked up, and before initViewModel and
        // initData, which may depend on those views.
        initView()

        initOptional()


        initViewModel()

        initData()

        // Of all navigator values, only WELCOME acts: it opens the start activity; null and other
        // values are ignored.
        accountViewModel.navigator.observe(this, { navigator ->
            if (navigator != null) {
                when(navigator) {
                    NavigatorUtils.Navigator.WELCOME -> {
                        NavigatorUtils.showStartActivity(this)
                    }
                    else -> {

                    }
                }
            }
        })

    }


     inner class ActivityReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action != null) {
                // A redirect broadcast without a "source" extra is ignored.
                if (intent.hasExtra("source") && intent.action == "cloud.vellafen.cubo.redirect_to_sign_in") {
                    val source = intent.getStringExtra("source")
                    accountViewModel.signOut(source, false, true)
                }
            }
        }
    }

    inner class TokenRefreshReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Returns early only for an empty action string; a null action falls through and fails
            // the comparison below.
            if (intent.action != null && (intent.action?.isEmpty() == true)) {
              return
            }

            if (ACTION_TOKEN_REFRESH == intent.action) {
                val token = intent.getStringExtra("token")
                // Delivered to the activity that owns this receiver.
                this@BaseActivity.onTokenRefresh(token)

            }
        }
    }


    override fun onDestroy() {
        // Clears the shared reference only if it still points here, so destroying an older
        // activity does not wipe a newer one.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadcastReceiver()
        NotifyManager.pause()
    }

    override fun onResume() {
        super.onResume()
        NotifyManager.resume()
        registerBroadcastReceiver()
    }

    override fun onStart() {
        super.onStart()
        NotifyManager.setup(this,
            getRootLayout())

    }




    /**
     * Posts to the UI thread, so it can be called from background threads. If the loading type is
     * SWIPE_REFRESH_LAYOUT but swipeRefreshLayout is null, the PROGRESS_BAR branch fails its type
     * check too, and nothing changes.
     */
    fun showLoading(show: Boolean) {
        if (loadingType == null) {
            return
        }
        if (swipeRefreshLayout != null
            && LoadingType.SWIPE_REFRESH_LAYOUT == loadingType) {
            runOnUiThread {
                swipeRefreshLayout?.isRefreshing = show
            }
        } else if (progressBar != null && LoadingType.PROGRESS_BAR == loadingType) {
            runOnUiThread {
                if (show) {
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                }

            }

        }



    }

    /**
     * Resets the timeout on every touch, before normal dispatch, whether or not a child consumes
     * the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        OverlayManager.getInstance(this).resetOverlayTimeout()
        return super.dispatchTouchEvent(ev)
    }
}
