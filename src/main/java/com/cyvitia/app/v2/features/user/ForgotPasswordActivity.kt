/*
 * Runs a two-step password reset in a pager that cannot be swiped. The first page verifies the
 * email and the second sets a new password, and both fragments share the activity's view model.
 * Pages change only through nextStep and the back button, and the toolbar title and screen
 * tracking follow the selected page. The view model's resend and reset results trigger toasts, and
 * a successful reset opens sign-in and closes this screen.
 */
package com.cyvitia.app.v2.features.user

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.ForgotPasswordViewModel
import com.cyvitia.app.widget.CustomViewPager
import com.cyvitia.app.widget.CustomWhiteToast
import com.cyvitia.app.widget.compose.CuboToast
import com.cyvitia.app.widget.compose.CuboToastState
import com.cyvitia.app.widget.compose.rememberCuboToastState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgotPasswordActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var viewPager: CustomViewPager
    private lateinit var toastView: ComposeView
    /**
     * Assigned only when the ComposeView first composes its content, so reading it before then
     * throws. It is public, so code outside the activity can reach it.
     */
    lateinit var toastState: CuboToastState
    /**
     * Created lazily with this activity as owner, so the activity and both fragments the adapter
     * builds with it share one instance and its LiveData.
     */
    private val forgotPasswordViewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(this)[ForgotPasswordViewModel::class.java]
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_forgot_password
    }

    override fun getLoadingType(): CuboConstants.LoadingType? {
        return null
    }

    override fun getRootLayout(): ConstraintLayout? {
        return null
    }

    override fun initView() {
        toolbar = findViewById(R.id.m_toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        viewPager = findViewById(R.id.view_pager)
        toastView = findViewById(R.id.toast_view)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.login_reset_password)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        viewPager.adapter =
            ForgotPasswordFragmentAdapter(supportFragmentManager, forgotPasswordViewModel)
        // With paging off, swiping cannot skip verification. The page changes made by nextStep and
        // onBackPressed still reach onPageSelected through this listener.
        viewPager.addOnPageChangeListener(this)
        viewPager.setPagingEnabled(false)
        toastView.setContent {
            // The remembered state is stored in the field on first composition, so observers
            // outside Compose can call show on it.
            toastState = rememberCuboToastState()
            CuboToast(state = toastState)
        }
    }

    override fun initData() {

    }

    override fun initOptional() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initViewModel() {
        // Only a true value shows the resent-code toast; false values are ignored.
        forgotPasswordViewModel.codeResent.observe(this) {
            if (it) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val message = getString(R.string.login_toast_resent_verification_code)
                    toastState.show(message)
                }

            }
        }
        // On a true value, the toast is built with this activity as context before finishing,
        // sign-in is opened, and the click is tracked with result Ok.
        forgotPasswordViewModel.passwordReset.observe(this) {
            if (it) {
                val toastTitle = resources.getString(R.string.login_new_password_created_title)
                val toastDescription = resources.getString(R.string.login_new_password_created_description)
                CustomWhiteToast(this, toastTitle, toastDescription).show()
                NavigatorUtils.showSignInActivity(this, null)
                @Suppress("DEPRECATION")
                finishAfterTransition()
                TrackBuilder.Builder(trackType = TrackType.ACTION, trackName = "click reset password").result("Ok").build()
            }
        }
    }

    /**
     * Public entry for moving to the new password page. The keyboard is hidden first because the
     * page is switched directly rather than by user navigation.
     */
    fun nextStep() {
        hideKeyboard()
        viewPager.currentItem = ForgotPasswordFragmentAdapter.PAGE_RESET_PASSWORD
    }

    /**
     * Builds the two fixed pages, each from the view model passed in by the activity. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    class ForgotPasswordFragmentAdapter(
        fragmentManager: FragmentManager,
        private val viewModel: ForgotPasswordViewModel
    ) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        companion object {
            private const val PAGES = 2
            const val PAGE_VERIFY_EMAIL = 0
            const val PAGE_RESET_PASSWORD = 1
        }

        override fun getCount(): Int {
            return PAGES
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                PAGE_VERIFY_EMAIL -> VerifyEmailFragment.newInstance(viewModel)

                PAGE_RESET_PASSWORD -> ResetPasswordFragment.newInstance(viewModel)

                else -> {
                    // getCount limits positions to 0 and 1, so this branch fires only if the pager
                    // asks for some other position.
                    throw IllegalStateException("position $position is invalid for this viewpager")
                }
            }

        }
    }

    override fun onBackPressed() {
        // From the second page, go back to the first one instead of leaving
        if (viewPager.currentItem != ForgotPasswordFragmentAdapter.PAGE_VERIFY_EMAIL) {
            viewPager.currentItem = ForgotPasswordFragmentAdapter.PAGE_VERIFY_EMAIL
        } else {
            super.onBackPressed()
        }
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int,
    ) {

    }

    /**
     * For example, selecting position 1 sets the create-new-password title and sends a SCREEN
     * event named ResetPassword. Any position other than 0 or 1 leaves trackName null, so nothing
     * is tracked.
     */
    override fun onPageSelected(position: Int) {
        var trackName: String? = null
        when (position) {
            ForgotPasswordFragmentAdapter.PAGE_VERIFY_EMAIL -> {
                toolbarTitle.text = getString(R.string.login_reset_password)
                trackName = "ForgotPassword"
            }
            ForgotPasswordFragmentAdapter.PAGE_RESET_PASSWORD -> {
                trackName = "ResetPassword"
                toolbarTitle.text = getString(R.string.general_create_new_password)
            }
        }
        if (trackName != null) {
            TrackBuilder.Builder(trackType = TrackType.SCREEN, trackName = trackName).build()
        }

    }

}
