/*
 * Runs a promotional screen that activates a free premium service for one device, whose ID comes
 * from the launching intent. Setup follows the base activity's hooks, in the order the base
 * activity calls them: initView binds views and builds a two-page feature pager, initViewModel
 * fetches the device's subscriptions, initData logs a screen view, and initOptional wires the
 * click handlers. Either activation button opens a confirmation dialog, which leads to
 * activePremiumForFree. On success, checkActivePremiumSuccess re-fetches subscriptions and
 * syncService hands off to the IAP service page. Repeated failures escalate from a plain error to
 * an offer of customer support, counted in errorCount.
 */
package com.cyvitia.app.v2.features.forfree

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.viewModel

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

class PremiumForFreeActivity : BaseActivity() {
  /**
   * Read from the "device_id" intent extra in initView; while it is null, every server call below
   * silently does nothing.
   */
  private var activeDeviceId: String? = null
  /**
   * Counts failures shown as a plain error; it is never reset, so the escalation in
   * showCustomerSupport persists for the life of the activity.
   */
  private var errorCount = 0

  /**
   * Asks the view model to grant the free service for activeDeviceId. A failure whose message is
   * null shows nothing to the user and is only tracked. The callbacks also record the activation
   * outcome for tracking.
   */
  private fun activePremiumForFree(finalReferrer: String?) {
    activeDeviceId?.let { deviceId ->
      serviceViewModel.premiumForFree(
        deviceId = deviceId,
        callback = object : ServiceViewModel.ServiceCallback {
          override fun onFailed(code: Int, message: String?) {
            message?.let {
              // Matching on the server's message text is the only way an already-subscribed device
              // is told apart from a real failure here.
              if (it.contains("User already subscribed to service for this device")) {
                LogUtil.appError(LogUtil.DebugTag.BILLING, "user already activate to service")
                getRemoteServiceStatus()
                // Returning here means the already-subscribed case is neither shown as an error
                // nor tracked as a failed activation.
                return
              } else {
                showCustomerSupport(
                  it,
                  "fail to activate cubo service (${serviceDisplayName()})"
                )
              }
            }

            // Track fail activate premium for free service
            serviceViewModel.trackActivePremiumFreeService(false, deviceId, code, message)
          }

          // The activation response alone does not update local member status, so subscriptions
          // are re-fetched before syncService decides whether to leave the screen.
          override fun onSuccessful() {
            checkActivePremiumSuccess()
            // Track complete activate premium for free service
            serviceViewModel.trackActivePremiumFreeService(true, deviceId)
          }
        }
      )
    }
  }

  /**
   * Refreshes the device's subscriptions so that ServiceUtils holds the new member status, then
   * lets syncService navigate on success.
   */
  private fun checkActivePremiumSuccess() {
    activeDeviceId?.let { deviceId ->
      serviceViewModel.getAllSubscribedService(deviceId, object : ServiceViewModel.ServiceCallback {
        override fun onFailed(code: Int, message: String?) {
          showError("getRemoteServiceStatus onFailed")
        }

        override fun onSuccessful() {
          syncService()
        }
      })
    }
  }

  private val serviceViewModel: ServiceViewModel by viewModel()

  /**
   * Refreshes the device's subscriptions without acting on the result; only a failure is surfaced,
   * as an error message.
   */
  private fun getRemoteServiceStatus() {
    activeDeviceId?.let { deviceId ->
      serviceViewModel.getAllSubscribedService(deviceId, object : ServiceViewModel.ServiceCallback {
        override fun onFailed(code: Int, message: String?) {
          showError("getRemoteServiceStatus onFailed")
        }

        override fun onSuccessful() {
        }
      })
    }
  }

  // from previous page
  private var source: String? = ""

  private val orginalStatus: MemberStatus = MemberStatus.NULL
  val trackingName = "CuboPremium"

  private lateinit var toolbar: Toolbar
  private lateinit var toolbarTitle: TextView
  private lateinit var toolbarBack: ImageView
  private lateinit var toolbarCs: ImageView
  private lateinit var actionCancel: TextView

  private lateinit var reasonWhyTitle: TextView
  private lateinit var featureTitle: TextView

  private lateinit var tabLayout: TabLayout
  private lateinit var viewPager: ViewPager

  private lateinit var btnFaq: Button
  private lateinit var imageSleepAnalytics: ImageView

  private lateinit var topperCardTitle: TextView
  private lateinit var topperCardDesc: TextView
  private lateinit var topperCardButton: Button
  private lateinit var topperCardButtonHint: TextView

  private lateinit var footerCardTitle: TextView
  private lateinit var footerCardDesc: TextView
  private lateinit var footerCardButton1: Button
  private lateinit var footerCardButtonHint: TextView
  private lateinit var btnTerms: TextView

  /**
   * Number of plain-error failures allowed before showCustomerSupport switches to offering a
   * contact-support action.
   */
  private val supportCount = 3
  private val serviceFAQ = ZendeskConstants.FAQ_CUBO_PREMIUM

  private fun initToolbar() {
    toolbar = findViewById(R.id.m_toolbar)
    toolbarTitle = findViewById(R.id.toolbar_title)
    toolbarBack = findViewById(R.id.toolbar_back)
    toolbarCs = findViewById(R.id.toolbar_cs)
    actionCancel = findViewById(R.id.action_cancel)

    toolbarTitle.text = serviceDisplayName()
    toolbarBack.visibility = View.INVISIBLE
    toolbarCs.visibility = View.INVISIBLE
    actionCancel.setOnClickListener { onBackPressed() }

    setSupportActionBar(toolbar)

    supportActionBar?.run {
      setHomeButtonEnabled(false)
      setDisplayHomeAsUpEnabled(false)
      setDisplayShowTitleEnabled(false)
    }
  }

  /**
   * Loads an animated PNG from the app assets, so the image animates instead of showing a static
   * bitmap.
   */
  private fun loadSleepAnalyticsImage() {
    val stream = AssetStreamLoader(this, "apng/img_sleep_analytics.png")
    val drawable = APNGDrawable(stream)
    imageSleepAnalytics.setImageDrawable(drawable)
  }

  private fun serviceDisplayName() = getString(R.string.general_service_name)

  /**
   * Escalates by failure count. With errorCount at 0, 1 and 2, a plain error is shown and the
   * count rises. From the fourth failure on, errorCount stays at 3 and each failure offers to open
   * a support request. Choosing that also logs the failure description and contactReason.
   */
  private fun showCustomerSupport(description: String, contactReason: String) {
    val errMsg = getString(R.string.purchase_subscription_failed)

    if (errorCount >= supportCount) {
      val supportBtnTxt = getString(R.string.purchase_subscription_failed_customer_support)
      val contactBtnTxt = getString(R.string.general_contact_support)

      showErrorWithAction(
        supportBtnTxt,
        contactBtnTxt
      ) {
        val configuration = RequestActivity.builder()
          .withTags(ZendeskConstants.getDefaultTags())
          .withCustomFields(ZendeskConstants.getCustomField())
          .config()
        ActivityUtils.launchCustomerSupportActivity(this, configuration)

        val track = Track()
        track.setName("click FAQ")
        track.put("device_id", activeDeviceId)
        track.put("source", trackingName)
        track.put("reason", contactReason)
        track.put("message", description)
        TrackingManager.trackAction(track)
      }
    } else {
      showError(errMsg)
      errorCount++
    }
  }

  override fun getLayoutId(): Int? {
    return R.layout.activity_premium_for_free
  }

  override fun getLoadingType(): CuboConstants.LoadingType {
    return CuboConstants.LoadingType.PROGRESS_BAR
  }

  override fun getRootLayout(): ConstraintLayout {
    return findViewById(R.id.root_layout)
  }

  /**
   * The device ID is read first because every later server call depends on it.
   */
  override fun initView() {
    intent?.run {
      if (hasExtra("device_id")) {
        activeDeviceId = getStringExtra("device_id")
      }
    }

    BluetoothAdapter.getDefaultAdapter()
    showLoading(true)

    initToolbar()

    reasonWhyTitle = findViewById(R.id.reason_why_title)
    featureTitle = findViewById(R.id.feature_title)

    viewPager = findViewById(R.id.view_pager)
    tabLayout = findViewById(R.id.tab_layout)

    btnFaq = findViewById(R.id.btn_faq)
    btnTerms = findViewById(R.id.btn_terms)
    imageSleepAnalytics = findViewById(R.id.image_sleep_analytics)

    topperCardTitle = findViewById(R.id.topper_card_title)
    topperCardDesc = findViewById(R.id.topper_card_desc)
    topperCardButton = findViewById(R.id.topper_card_button)
    topperCardButtonHint = findViewById(R.id.topper_card_button_hint)

    footerCardTitle = findViewById(R.id.footer_card_title)
    footerCardDesc = findViewById(R.id.footer_card_desc)
    footerCardButton1 = findViewById(R.id.footer_card_button_1)
    footerCardButtonHint = findViewById(R.id.footer_card_button_hint)

    reasonWhyTitle.text =
      Html.fromHtml(getString(R.string.premium_how_can_premium_help_android))
    featureTitle.text = Html.fromHtml(getString(R.string.premium_upgrade_today_android))

    // Exactly two fragments must be added, basic then premium, matching FEATURE_BASIC = 0 and
    // FEATURE_PREMIUM = 1. getCount always reports 2, and getItem indexes the list directly.
    val adapter = FeaturePagerAdapter(supportFragmentManager)
    adapter.addFragment(PremiumForFreeBasicFragment.newInstance(null))
    adapter.addFragment(PremiumForFreePremiumFragment.newInstance(null))

    viewPager.adapter = adapter
    // Opens on the premium page rather than the first tab.
    viewPager.currentItem = FeaturePagerAdapter.FEATURE_PREMIUM
    tabLayout.setupWithViewPager(viewPager)

    // setupWithViewPager creates one tab per page without labels, because the adapter defines no
    // page titles. This loop then labels each tab by its index.
    val total = tabLayout.tabCount

    for (index in 0 until total) {
      tabLayout.getTabAt(index)?.let {
        when (index) {
          FeaturePagerAdapter.FEATURE_BASIC -> {
            it.text = getString(R.string.premium_basic)
          }
          FeaturePagerAdapter.FEATURE_PREMIUM -> {
            it.text = Html.fromHtml(getString(R.string.premium_premium))
          }
        }
      }
    }

    showUnsubscribeUI()
    loadSleepAnalyticsImage()
  }

  /**
   * Starts a subscription refresh as soon as the view model hook runs, before any activation is
   * attempted.
   */
  override fun initViewModel() {
    getRemoteServiceStatus()
  }

  /**
   * A source of "" is left out of the screen event. A present but null extra is still put, because
   * only the empty string is skipped.
   */
  override fun initData() {
    intent?.run {
      if (hasExtra("source")) {
        source = getStringExtra("source")
      }
    }

    val trackScreen = Track()
    trackScreen.setName(trackingName)
    trackScreen.put("device_id", activeDeviceId)
    if (source != "") {
      trackScreen.put("source", source)
    }
    TrackingManager.trackScreen(trackScreen)
  }

  /**
   * Both activation buttons share clickActivateListener, which tells them apart by view ID.
   */
  override fun initOptional() {
    btnFaq.setOnClickListener {
      val configuration = RequestActivity.builder()
        .withTags(ZendeskConstants.getDefaultTags())
        .withCustomFields(ZendeskConstants.getCustomField())
        .config()
      HelpCenterActivity.builder()
        .withArticlesForSectionIds(serviceFAQ)
        .show(this, configuration)

      // Track FAQ management action
      val track = Track()
      track.setName("click FAQ")
      track.put("device_id", activeDeviceId)
      track.put("source", trackingName)
      TrackingManager.trackAction(track)
    }

    topperCardButton.setOnClickListener(clickActivateListener)
    footerCardButton1.setOnClickListener(clickActivateListener)
    btnTerms.setOnClickListener {
      val config = RequestActivity.builder()
          .withTags(ZendeskConstants.getDefaultTags())
          .config()

      // Opens a fixed help article configured with the default tags only, unlike the FAQ and
      // support flows, which also pass custom fields.
      ViewArticleActivity.builder(900001976426).show(this, config)
    }
  }

  /**
   * The toolbar's cancel action also routes here, so both leave the screen with the exit
   * transition.
   */
  override fun onBackPressed() {
    finishAfterTransition()
  }

  /**
   * Shows a confirmation dialog before any server call; dismissing or choosing "later" does
   * nothing further. The referrer is taken from the clicked view: the topper button gives
   * "header", the footer button gives "footer", and any other view gives "".
   */
  var clickActivateListener = View.OnClickListener {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.premium_confirmation_title)
    builder.setMessage(R.string.premium_confirmation_description)
    builder.setOnCancelListener { it.dismiss() }
    builder.setNegativeButton(R.string.premium_confirmation_activate_later) { dialogInterface, _ ->
      dialogInterface.dismiss()
    }
    builder.setPositiveButton(R.string.general_activate_now) { dialogInterface, _ ->
      run {
        val referrer = when (it.id) {
          R.id.topper_card_button -> "header"
          R.id.footer_card_button_1 -> "footer"
          else -> ""
        }
        // Loading is shown before the asynchronous activation starts and the dialog closes.
        showLoading(true)
        activePremiumForFree(referrer)
        dialogInterface.dismiss()
      }
    }
    val dialog: AlertDialog = builder.create()
    dialog.show()
  }

  /**
   * Fills both promo cards with activation text; the footer description is hidden, leaving only
   * the title, button and hint.
   */
  private fun showUnsubscribeUI() {
    topperCardTitle.text = getString(R.string.premium_hero_title)
    topperCardDesc.text = getString(R.string.premium_hero_description)
    topperCardButton.text = getString(R.string.general_activate_1_year_free)
    topperCardButtonHint.text = getString(R.string.premium_activate_free_description)

    footerCardTitle.text = getString(R.string.premium_try_it_now)
    footerCardDesc.visibility = View.GONE
    footerCardButtonHint.text = getString(R.string.premium_activate_free_description)
  }

  /**
   * Once a token is available, any member status other than NULL forwards to the IAP service page
   * and closes this one. This requires BaseActivity.instance to be non-null, or the !!
   * throws.
   */
  override fun onTokenRefresh(token: String?) {
    val serviceUtils = ServiceUtils.getInstance()
    activeDeviceId?.let { deviceId ->
      if (serviceUtils != null && token != null) {
        serviceViewModel.getAllSubscribedService(
          deviceId,
          object : ServiceViewModel.ServiceCallback {
            // Failures are ignored here, so the user stays on this screen.
            override fun onFailed(code: Int, message: String?) {}
            override fun onSuccessful() {
              // ServiceUtils is read only after the fetch succeeds, so the status reflects the
              // refreshed subscriptions.
              val status = serviceUtils.getMemberStatus(deviceId)
              if (status != MemberStatus.NULL) {
                val bundle = Bundle()
                bundle.putSerializable("memberstatus", status)
                bundle.putString("device_id", deviceId)
                NavigatorUtils.showIapServicePage(
                  status,
                  deviceId,
                  TrackDefinition.UltimateEntry.SETTINGS_ENTRY,
                  BaseActivity.instance!!
                )
                // Closes this screen after handing off, so back navigation does not return to the
                // promotion.
                finish()
              }
            }
          }
        )
      }
    }
  }

  /**
   * Leaves for the IAP service page only when the refreshed status is PREMIUM_FOR_FREE, passing
   * MemberStatus.NULL and no entry point. Any other status keeps the user here.
   */
  private fun syncService() {
    val serviceUtils = ServiceUtils.getInstance()
    activeDeviceId?.let { deviceId ->
      if (serviceUtils != null && serviceUtils.getMemberStatus(deviceId) == MemberStatus.PREMIUM_FOR_FREE) {
        NavigatorUtils.showIapServicePage(MemberStatus.NULL, deviceId, null, this)
        finish()
      }
    }
  }

  /**
   * Builds one action event, putting each field as given, including null values and a null code.
   */
  private fun trackAction(
    action: String,
    deviceId: String?,
    result: String?,
    source: String?,
    status: String?,
    type: String?,
    category: String?,
    platform: String?,
    code: Int?,
    message: String?,
    referrer: String?
  ) {
    val track = Track()

    track.setName(action)
    track.put("device_id", deviceId)
    track.put("result", result)
    track.put("source", source)
    track.put("status", status)
    track.put("type", type)
    track.put("category", category)
    track.put("platform", platform)
    track.put("code", code)
    track.put("message", message)
    track.put("referrer", referrer)
    TrackingManager.trackAction(track)
  }

  /**
   * The fragment manager argument is force-unwrapped, so a null one throws at construction. With
   * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
   */
  private class FeaturePagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentList: MutableList<Fragment> = ArrayList()

    override fun getCount() = PAGE_SIZE

    override fun getItem(position: Int) = fragmentList[position]

    fun addFragment(fragment: Fragment) {
      fragmentList.add(fragment)
    }

    companion object {
      /**
       * Fixed page count; it must equal the number of addFragment calls made before the adapter is
       * attached.
       */
      private const val PAGE_SIZE = 2
      const val FEATURE_BASIC = 0
      const val FEATURE_PREMIUM = 1
    }
  }
}
