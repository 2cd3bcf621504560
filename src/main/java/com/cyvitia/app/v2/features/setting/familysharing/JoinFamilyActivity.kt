/*
 * Shows a family-sharing invitation and lets the invitee accept it, or lets the inviter only
 * dismiss it. initView reads relationship, baby name and token from the intent extras and sets up
 * either the inviter or the invitee layout. initOptional then wires the join button to back
 * navigation or to joinFamily(token), so it must run after initView has read the extras. A
 * successful join either navigates straight away (valid session) or first signs in with the
 * returned credentials, whose Success state leads to the same navigateToNextPage. A failed join
 * maps the server message to an error screen type.
 */
package com.cyvitia.app.v2.features.setting.familysharing

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.model.JoinFamilyItem
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.NavigatorUtils.Navigator
import com.cyvitia.app.v2.viewmodel.familysharing.JoinFamilyViewModel
import com.cyvitia.app.v2.viewmodel.user.SignInState
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class JoinFamilyActivity : BaseActivity() {

    private val signInViewModel: SignInViewModel by viewModel()
    /**
     * Scoped to this activity through ViewModelProvider, unlike signInViewModel which comes from
     * Koin; being lazy, it is created on first use in initViewModel.
     */
    private val joinFamilyViewModel: JoinFamilyViewModel by lazy {
        ViewModelProvider(this)[JoinFamilyViewModel::class.java]
    }

    private lateinit var toolbar: Toolbar

    private lateinit var toolbarTitle: TextView
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var tvAgreeTerms: TextView

    private lateinit var tvTip: TextView
    private lateinit var btnJoin: TextView
    private lateinit var tvJoinFamilyTitle: TextView
    /**
     * Stays null when the intent has no extras, which never equals INVITER.ordinal, so that case
     * takes the invitee path.
     */
    private var relationship: Int? = null
    private var babyName: String? = null
    private var token: String? = null

    override fun initData() {

    }

    /**
     * Requests the user detail, passing autoSignIn as isSignUp, then routes on the account
     * navigator to the home or start screen.
     */
    private fun navigateToNextPage(autoSignIn: Boolean) {
        accountViewModel.getUserDetail(
            trackSource = "JoinFamily",
            isSignUp = autoSignIn
        )

        accountViewModel.navigator.observe(this) { it ->
            when (it) {
                Navigator.HOME -> {
                    NavigatorUtils.showHomeActivity(this)
                }

                Navigator.WELCOME -> {
                    NavigatorUtils.showStartActivity(this)
                }

                else -> {}
            }
            // Runs for every navigator value, the else case included, so any emission closes this
            // screen.
            finishAfterTransition()
        }
    }

    /**
     * Opens the error screen with the given bundle, or with null when none is given.
     */
    private fun showJoinFamilyErrorWithBundle(bundle: Bundle?) {
        if (bundle != null) {
            NavigatorUtils.showJoinFamilyErrorActivity(this, bundle)
        } else {
            NavigatorUtils.showJoinFamilyErrorActivity(this, null)
        }
    }

    /**
     * Builds the invitee agreement text with two clickable spans, the terms span passed before the
     * privacy span, each opening its page in a web view.
     */
    private fun showTermsAndPrivacy() {
        val description = getString(R.string.family_sharing_join_description_android)
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickTerms(widget)
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickPrivacy(widget)
            }
        }

        val spannable = SpannableUtils.spannableWithTags(
            description,
            R.color.linkGreen,
            termsSpan,
            privacySpan
        )

        tvAgreeTerms.text = spannable
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        tvAgreeTerms.movementMethod = LinkMovementMethod.getInstance()
        // Hides the background highlight a tapped span would otherwise show.
        tvAgreeTerms.highlightColor = Color.TRANSPARENT
    }

    override fun initView() {
        toolbar = findViewById(R.id.m_toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        rootLayout = findViewById(R.id.root_layout)
        tvAgreeTerms = findViewById(R.id.agree_terms)
        tvTip = findViewById(R.id.tip)
        btnJoin = findViewById(R.id.btn_join)
        tvJoinFamilyTitle = findViewById(R.id.join_family_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.family_sharing_join_nav_title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        progressBar = findViewById(R.id.loading_pb)

        val extras = intent.extras
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing relationship compares
            // as ordinal 0 below.
            relationship = extras.getInt("relationship")
            babyName = extras.getString("baby_name")
            token = extras.getString("token")
        }
        // Inviters get the tip and an OK button with no terms; invitees get the terms text and a
        // join button; each branch builds a "join family" tracking action tagged with its type.
        if (relationship == JoinFamilyItem.Relationship.INVITER.ordinal) {
            tvAgreeTerms.visibility = View.GONE
            tvTip.visibility = View.VISIBLE
            tvJoinFamilyTitle.text =
                String.format(getString(R.string.family_sharing_join_title), babyName)
            btnJoin.text = getString(R.string.general_ok)
            TrackBuilder
                .Builder(TrackType.ACTION, "join family")
                .type("inviter")
                .build()
        } else {
            tvAgreeTerms.visibility = View.VISIBLE
            tvTip.visibility = View.GONE
            tvJoinFamilyTitle.text =
                String.format(getString(R.string.family_sharing_join_title), babyName)
            btnJoin.text = getString(R.string.family_sharing_join_now_button)
            showTermsAndPrivacy()
            TrackBuilder
                .Builder(TrackType.ACTION, "join family")
                .type("join")
                .build()
        }
    }

    override fun initViewModel() {
        joinFamilyViewModel.showLoading().observe(this) {
            showLoading(it)
        }

        // Routes like navigateToNextPage but does not finish this activity afterwards.
        joinFamilyViewModel.navigator.observe(this) {
            when (it) {
                Navigator.WELCOME -> {
                    NavigatorUtils.showStartActivity(this)
                }

                Navigator.HOME -> {
                    NavigatorUtils.showHomeActivity(this)
                }

                else -> {}
            }
        }

        joinFamilyViewModel.actionButtonEnable.observe(this) {
            btnJoin.isEnabled = it
        }

        // On success with a valid session, user detail is loaded directly with isSignUp false;
        // otherwise the returned credentials are used to sign in first.
        joinFamilyViewModel.result.observe(this) { item ->
            if (item.isSuccessful) {
                if (AmplifyClient.isSessionValid()) {
                    navigateToNextPage(false)
                } else {
                    // Nothing happens when loginPassword is null; when it is set, loginId must be
                    // non-null too or the !! throws.
                    if (item.loginPassword != null) {
                        val email = item.loginId
                        val password = item.loginPassword
                        signInViewModel.signIn(email!!, password!!)
                    }
                }
            } else {
                // Every error bundle carries baby_name; error_type is added only when a known
                // phrase is found.
                val bundle = Bundle()
                bundle.putString("baby_name", babyName)
                val errorMessage = item.errorMessage
                // Map the server's error message to the error screen's type code
                when {
                    // Cases are tried top to bottom and the first substring match wins, so a
                    // message containing both "already claimed" and "expired" maps to
                    // ERROR_TYPE_CLAIMED; an unmatched message opens the error screen with no
                    // error_type.
                    errorMessage.contains("accepted invitation on the same device") -> {
                        bundle.putInt("error_type", CuboConstants.ERROR_TYPE_JOINED)
                        showJoinFamilyErrorWithBundle(bundle)
                    }

                    errorMessage.contains("already claimed") -> {
                        bundle.putInt("error_type", CuboConstants.ERROR_TYPE_CLAIMED)
                        showJoinFamilyErrorWithBundle(bundle)
                    }

                    errorMessage.contains("expired") -> {
                        bundle.putInt("error_type", CuboConstants.ERROR_TYPE_EXPIRED)
                        showJoinFamilyErrorWithBundle(bundle)
                    }

                    errorMessage.contains("accepted invitation from another user") -> {
                        bundle.putInt("error_type", CuboConstants.ERROR_TYPE_ACCEPTED)
                        showJoinFamilyErrorWithBundle(bundle)
                    }

                    errorMessage.contains("has owned devices") -> {
                        bundle.putInt("error_type", CuboConstants.ERROR_TYPE_OWNED)
                        showJoinFamilyErrorWithBundle(bundle)
                    }

                    else -> {
                        showJoinFamilyErrorWithBundle(bundle)
                    }
                }
            }
        }

        // flowWithLifecycle collects the sign-in state only while the activity is at least
        // STARTED, stopping while it is in the background.
        signInViewModel.uiState
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    SignInState.Loading -> {
                        // Clears any earlier error and disables the button so the join cannot be
                        // sent again while sign-in runs.
                        showError(null)
                        btnJoin.isEnabled = false
                        showLoading(true)
                    }

                    is SignInState.Success -> {
                        // autoSignIn from the sign-in result becomes the isSignUp flag of the
                        // user-detail request.
                        navigateToNextPage(autoSignIn = it.autoSignIn)
                    }

                    is SignInState.Failure -> {
                        // Re-enables the button so the user can retry after a failed sign-in.
                        btnJoin.isEnabled = true
                        showLoading(false)
                        showError(it.errorMessage)
                    }

                    else -> {}
                }
            }.launchIn(lifecycleScope)

        accountViewModel.errorMessage.observe(this) {
            if (it != null) {
                // A null message is ignored, so clearing the error in the view model shows
                // nothing.
                CommonUtil.showErrorView(this, it, null, 0, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_join_family
    }

    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    override fun getRootLayout(): ConstraintLayout {
        return rootLayout
    }

    override fun initOptional() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Uses the relationship read in initView: inviters only close the screen, invitees send
        // the join request with the token, which may be null if the intent carried none.
        if (relationship == JoinFamilyItem.Relationship.INVITER.ordinal) {
            btnJoin.setOnClickListener {
                onBackPressed()
            }
        } else {
            btnJoin.setOnClickListener {
                joinFamilyViewModel.joinFamily(token)
            }
        }
    }

    override fun onBackPressed() {
        // Called before super.onBackPressed, while the activity is still active, so the view
        // model's navigator check happens before this screen is closed by the back press.
        joinFamilyViewModel.checkNavigator()
        super.onBackPressed()
    }

    /**
     * Opened from the privacy span in the agreement text; loads the privacy URL string resource in
     * a web view screen.
     */
    fun onClickPrivacy(view: View?) {
        val url = getString(R.string.privacy_url)
        NavigatorUtils.showWebViewActivity(this, url)
    }

    /**
     * Opened from the terms span; loads the terms URL string resource in a web view screen.
     */
    fun onClickTerms(view: View?) {
        val url = getString(R.string.terms_url)
        NavigatorUtils.showWebViewActivity(this, url)
    }
}
