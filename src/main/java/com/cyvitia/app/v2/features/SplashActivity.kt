/*
 * Holds the launch screen until three inputs are ready: the answer to the notification permission
 * request, the app version status, and the navigation target from the view model. onCreate sends
 * the permission request, starts the deep link and version checks, and builds a 3000 ms timer.
 * onStart starts that timer unless the intent is a Branch link or picture-in-picture is running.
 * Both view model observers call checkNavAndVer, which cancels the timer and routes by version
 * status. If the timer ends first, it sends the user home or to the start page based on the stored
 * user id. A join-family result cancels the timer and opens the join-family screens instead.
 */
package com.cyvitia.app.v2.features

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cloud.vellafen.cubo.camera.manager.TutkManager
import cloud.vellafen.cubo.camera.util.LogUtil
import com.crowdin.platform.Crowdin
import com.crowdin.platform.CrowdinConfig
import com.crowdin.platform.LoadingStateListener
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.model.JoinFamilyItem
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.PIPUtils
import com.cyvitia.app.v2.viewmodel.CheckVer
import com.cyvitia.app.v2.viewmodel.SplashViewModel
import com.cyvitia.app.v2.widget.OverlayManager
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.start.screens.SplashScreen

class SplashActivity : BaseActivity() {

    private val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    /**
     * Set on first entry so home opens only once, even when the timer, the permission callback and
     * an observer all try to navigate.
     */
    private var isGoHomePage: Boolean = false

    private var isGoStartPage: Boolean = false

    private var isTimerFinished: Boolean = false

    /**
     * 999 means the permission answer is still pending, 0 means granted and -1 means denied. Both
     * checkNavAndVer and the timer's onFinish stop early while it is 999.
     */
    private var permissionResult: Int = 999

    private val LONGEST_WAIT_MS: Long = 3000

    /**
     * Assigned in onCreate. Read by the permission callback, checkNavAndVer, the join-family
     * observer and onStart.
     */
    private lateinit var splashCountDownTimer: CountDownTimer

    /**
     * If the timer already expired while the permission dialog was open, this calls onFinish again
     * so the timeout fallback finally navigates. Otherwise it retries the normal version and
     * navigation check.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission())
    { isGranted: Boolean ->
        permissionResult = if (isGranted) 0 else -1
        if (isTimerFinished) splashCountDownTimer.onFinish() else checkNavAndVer()
    }


    /**
     * Proceeds only when the permission is answered and both LiveData values are non-null, so it
     * is safe to call from every observer in any order. It cancels the timer first so the timeout
     * fallback cannot navigate a second time. Example: LATEST_VER with HOME runs the session check
     * and then opens home.
     */
    private fun checkNavAndVer() {
        if (permissionResult == 999) return

        val checkVer = splashViewModel.checkVerStatus.value
        val nav = splashViewModel.navigator.value
        if (checkVer == null || nav == null) return else {
            splashCountDownTimer.cancel()

            when (checkVer) {
                CheckVer.LATEST_VER -> {
                    toNextPage(nav)
                }

                // Optional update: a positive answer opens the store listing, and a negative one
                // continues to the normal next page.
                CheckVer.UPDATE_ALTER -> {
                    DialogUtils.showUpdateAppVerAlter(this, object : DialogUtils.Companion.ClickCallback {
                        override fun onResult(isPostive: Boolean) {
                            if (isPostive) openPlayStore() else toNextPage(nav)
                        }
                    })
                }
                // Forced update: no callback result leads onward, and the timer is already
                // cancelled, so declining leaves the user on this screen.
                CheckVer.UPDATE_FORCE -> {

                    DialogUtils.showForceUpdateAlter(this, object : DialogUtils.Companion.ClickCallback {
                        override fun onResult(isPostive: Boolean) {
                            if (isPostive) openPlayStore()
                        }
                    })
                }
                else -> {}
            }
        }
    }

    private fun goHomePage() {
        if (isGoHomePage) return else isGoHomePage = true

        // Passes the launch extras on to home so that data delivered to the splash screen reaches
        // it.
        val bundle: Bundle? = intent?.extras
        if (bundle != null) {
            NavigatorUtils.showHomeActivity(this, bundle)
        } else {
            NavigatorUtils.showHomeActivity(this)
        }
    }

    private fun goStartPage() {
        if (isGoStartPage) return else isGoStartPage = true
        NavigatorUtils.showStartActivity(this)
    }

    override fun getRootLayout(): ConstraintLayout? {
        return null
    }

    override fun getLoadingType(): CuboConstants.LoadingType? {
        return null
    }

    override fun initView() {
        setContent{
            SplashActivityScreen()
        }
    }

    override fun initViewModel() {
        splashViewModel.checkNetworkStatus(this)
        
        // Either value may arrive first, so both observers share the same gated check.
        splashViewModel.checkVerStatus.observe(this) {
            checkNavAndVer()
        }

        splashViewModel.navigator.observe(this) {
            checkNavAndVer()
        }

        // A join-family result takes priority over normal routing. Null values are skipped, and
        // result codes other than OK and FAILED do nothing.
        splashViewModel.joinFamilyItem.observe(this) {
            if (it == null) return@observe

            splashCountDownTimer.cancel()

            val bundle = Bundle()
            when (it.result) {
                JoinFamilyItem.Result.OK.ordinal -> {
                    // Falls back to a generic baby label when the result has no name.
                    val babyName = it.babyName ?: getString(R.string.general_baby)

                    if (it.type == JoinFamilyItem.Relationship.INVITER.ordinal) {
                        bundle.apply {
                            putInt("relationship", JoinFamilyItem.Relationship.INVITER.ordinal)
                            putString("baby_name", babyName)
                        }

                        NavigatorUtils.showJoinFamilyActivity(this, bundle)

                    } else if (it.type == JoinFamilyItem.Relationship.INVITEE.ordinal) {
                        // Only the invitee bundle carries the token.
                        bundle.apply {
                            putInt("relationship", JoinFamilyItem.Relationship.INVITEE.ordinal)
                            putString("baby_name", babyName)
                            putString("token", it.token)
                        }
                        NavigatorUtils.showJoinFamilyActivity(this, bundle)
                    }
                }
                JoinFamilyItem.Result.FAILED.ordinal -> {
                    // A failed join is reported as an expired invitation.
                    bundle.putInt("error_type", CuboConstants.ERROR_TYPE_EXPIRED)
                    NavigatorUtils.showJoinFamilyErrorActivity(this, bundle)
                }
            }
        }

        accountViewModel.checkUser()
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "Splash onCreate")
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        TutkManager.getInstance().reInit()

        // For locale language
        Crowdin.init(applicationContext, CrowdinConfig.Builder().withDistributionHash(getString(R.string.crowdin_distribution_hash)).build())
        Crowdin.registerDataLoadingObserver(object: LoadingStateListener{
            override fun onDataChanged() {
                LogUtil.appDebug(LogUtil.DebugTag.CROWDIN, "Crowdin onDataChanged:")
            }

            override fun onFailure(throwable: Throwable) {
                LogUtil.appDebug(LogUtil.DebugTag.CROWDIN, "Crowdin onFailure: ${throwable.message}")
            }
        })

        // Android 13 and later needs a runtime grant to post notifications. On older versions the
        // gate opens at once as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            permissionResult =  0
        }

        val uri = intent.data
        if (uri != null) {
            splashViewModel.checkServiceDeeplink(uri.toString())
        }
        splashViewModel.checkAppVersion()

        // The 1000 ms tick interval is unused because onTick is empty; only onFinish matters.
        splashCountDownTimer = object : CountDownTimer(LONGEST_WAIT_MS, 1000) {
            override fun onFinish() {
                // flag for waiting for the user to choose
                isTimerFinished = true

                // waiting for the user to choose
                if (permissionResult == 999) return

                // the permission request for POST_NOTIFICATIONS has been answered
                val uid = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "user_id")
                // A non-empty stored user_id counts as a signed-in user and sends them home, with
                // a tracking event. A null or empty value sends them to the start page.
                if (uid?.isNotEmpty() == true) {
                    TrackBuilder.Builder(TrackType.EVENT, "force to home")
                        .source("SplashActivity.kt")
                        .debug("force to HomeActivity due to timeout: $LONGEST_WAIT_MS ms")
                        .build()
                    goHomePage()
                } else {
                    goStartPage()
                }
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }

        // save phone size
        OverlayManager.getInstance(this).getPhoneSize(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "Splash onDestroy")

    }

    /**
     * The new intent replaces the old one, so later calls to isFromBranchIO in onStart see this
     * link.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // set this intent as the activity's new intent so that
        // getIntent() returns it from now on
        setIntent(intent)

        // check whether the data is from branch.IO
        val fromBranchIO: Boolean = isFromBranchIO(intent)
        if (fromBranchIO) {
            // Re-initialises the Branch session for a link that arrives while this activity
            // already exists.
            splashViewModel.branchSessionBuilder?.reInit()
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "Splash onStart")

        val fromBranchIO: Boolean = isFromBranchIO(intent)
        // Starts the Branch session with the link URI.
        if (fromBranchIO) {
            splashViewModel.branchSessionBuilder?.withData(intent?.getData())?.init();
        }

        // For Branch links and during picture-in-picture the timeout is not started, so navigation
        // then depends only on the observers. Calling start() again on a later onStart restarts
        // the countdown.
        if(!isFromBranchIO(intent) && !PIPUtils.isPIPRunning()) {
            splashCountDownTimer.start()
        }
    }

    /**
     * Detects a Branch launch in one of two ways: a data URI that contains the link domain, or,
     * when there is no URI, a "branch" extra. A null intent returns false.
     */
    private fun isFromBranchIO(intent: Intent?): Boolean {
        if (intent != null) {
            return if (intent.data != null) {
                intent.data.toString().contains("app.example", false)
            } else {
                intent.hasExtra("branch")
            }
        }
        return false
    }

    private fun openPlayStore() {
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + this.packageName)
        )
        // startActivity would throw if no app can handle the market URI, so the call is skipped
        // when nothing resolves it.
        if (rateIntent.resolveActivity(this.packageManager) != null) {
            this.startActivity(rateIntent)
        }
    }

    /**
     * Each handled target opens its screen and then finishes the splash. HOME first checks the
     * current session: success opens home and failure opens the start page. Targets without a
     * branch here do nothing.
     */
    private fun toNextPage(navigator: NavigatorUtils.Navigator) {
        when (navigator) {
            NavigatorUtils.Navigator.NO_CONNECTIVITY -> {
                NavigatorUtils.showNoConnectivityActivity(this)
                finishAfterTransition()
            }
            NavigatorUtils.Navigator.WELCOME -> {
                goStartPage()
                finishAfterTransition()
            }
            NavigatorUtils.Navigator.REFERRER -> {
                NavigatorUtils.showReferrerActivity(this)
                finishAfterTransition()
            }
            NavigatorUtils.Navigator.HOME -> {
                accountViewModel.getUserDetailToCheckCurrentSession({
                    goHomePage()
                    finishAfterTransition()
                },{
                    goStartPage()
                    finishAfterTransition()
                })
            }
            else -> {}
        }
    }
}

/**
 * The splash screen in the app theme.
 */
@Composable
private fun SplashActivityScreen() {
    BrandTheme { SplashScreen() }
}
