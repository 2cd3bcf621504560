/*
 * Shows a screen that asks the user to link a smart-home account, while subclasses supply the
 * string resources and carry out the authorization itself. initView fills stringSet from the
 * subclass, and every update method reads it, so it must be set before any error type arrives from
 * OAuthViewModel. initViewModel ties the view model's LiveData to the screen. The error type
 * redraws the title, image, description and buttons together, and the navigator can raise a
 * blocking login-error dialog. authResult packs either an authorization code or error fields into
 * an Intent, hands it to processIntentResult and closes the screen.
 */
package com.cyvitia.app.v2.features.smarthome

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.base.WebViewActivity
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.smarthome.OAuthViewModel

abstract class OAuthActivity : BaseActivity() {
    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes; it
     * is protected so subclasses can drive authorization through the same instance.
     */
    protected val authViewModel: OAuthViewModel by lazy {
        ViewModelProvider(this)[OAuthViewModel::class.java]
    }

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnOk: Button
    private lateinit var btnLink: Button
    private lateinit var btnActionCancel: TextView
    private lateinit var imgHero: ImageView
    private lateinit var linkTitle: TextView
    private lateinit var linkDesc: TextView

    /**
     * Set once in initView from getSmartHomeStringIdSet; reading it earlier throws, since it is
     * lateinit.
     */
    private lateinit var stringSet: SmartHomeStringIdSet

    override fun getLayoutResId(): Int = R.layout.activity_auth

    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    override fun getRootLayout(): ConstraintLayout {
        return findViewById(R.id.root_layout)
    }

    /**
     * All three closing buttons go through onBackPressed, so leaving without linking always ends
     * the same way; only btnLink starts authorization.
     */
    override fun initEvents() {
        btnActionCancel.setOnClickListener {
            onBackPressed()
        }

        btnCancel.setOnClickListener {
            onBackPressed()
        }

        btnOk.setOnClickListener {
            onBackPressed()
        }

        btnLink.setOnClickListener {
            doAuth()
        }
    }

    /**
     * Reached only through the clickable span built in updateDescription; the page address is
     * passed to WebViewActivity under the "url" extra.
     */
    private fun onClickGooglePrivacy() {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", "https://policies.google.com")
            startActivity(this)
        }
    }

    override fun setupObservers() {
        // Records a screen view named "OAuth"; no LiveData is observed here, because that happens
        // in initViewModel.
        TrackBuilder.Builder(TrackType.SCREEN, "OAuth").build()
    }

    /**
     * Called once, in initView, to choose the text for the concrete smart-home service.
     */
    abstract fun getSmartHomeStringIdSet(): SmartHomeStringIdSet

    override fun initView() {
        toolbar = findViewById(R.id.m_toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        btnActionCancel = findViewById(R.id.action_cancel)
        btnCancel = findViewById(R.id.btn_cancel)
        btnOk = findViewById(R.id.btn_ok)
        btnLink = findViewById(R.id.btn_link)
        imgHero = findViewById(R.id.image_hero)
        linkTitle = findViewById(R.id.link_title)
        linkDesc = findViewById(R.id.link_desc)

        stringSet = getSmartHomeStringIdSet()

        val resource = resources

        // Shows the normal link title before the view model reports any error type; updateTitle
        // may replace it later.
        toolbarTitle.text = resource.getString(stringSet.linkWithTitle)
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)

        // The toolbar becomes the action bar with home, up and the built-in title hidden, so only
        // toolbarTitle shows a title.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        // Fills the inherited progressBar field, which the loading display from showLoading relies
        // on.
        progressBar = findViewById(R.id.progress_bar)
    }

    override fun initViewModel() {
        authViewModel.showLoading().observe(this) {
            showLoading(it)
        }

        // A single error type drives all four update methods: NONE gives the normal linking
        // layout, and any other value gives the error layout.
        authViewModel.checkErrorType().observe(this) {
            updateTitle(it)
            updateImageHero(it)
            updateDescription(it)
            updateButtonVisibility(it)
        }

        authViewModel.actionButtonEnable.observe(this) {
            btnLink.isEnabled = it
        }

        authViewModel.errorMessage.observe(this) {
            showErrorView2(it)
        }

        // Only WELCOME triggers anything, namely the login-error dialog; every other navigator
        // value is ignored.
        authViewModel.navigator.observe(this) {
            when (it) {
                NavigatorUtils.Navigator.WELCOME -> {
                    showSmartHomeLoginErrorDialog()
                }
                else -> {}
            }
        }

        // resultCode 0 means success and sends only the authorization code with RESULT_OK. Any
        // other value sends the error type, code and message with result code -2. In both cases
        // the activity then finishes.
        authViewModel.authResult.observe(this) {
            if (it.resultCode == 0) {
                val authResult = Intent().apply {
                    putExtra(AUTHORIZATION_CODE, it.authorizationCode)
                }
                processIntentResult(RESULT_OK, authResult)
            } else {
                val errorResult = Intent().apply {
                    putExtra(ERROR_TYPE, it.errorType)
                    putExtra(ERROR_CODE, it.errorCode)
                    putExtra(ERROR_DESCRIPTION, it.errorMessage)
                }
                processIntentResult(-2, errorResult)
            }
            finish()
        }
    }

    /**
     * NONE shows linkWithTitle in both the toolbar and the body; every other type, DEVICE_DENIED
     * included, shows the access-denied title.
     */
    private fun updateTitle(it: CuboConstants.SmartHomeErrorType) {
        when (it) {
            CuboConstants.SmartHomeErrorType.NONE -> {
                toolbarTitle.text = getString(stringSet.linkWithTitle)
                linkTitle.text = getString(stringSet.linkWithTitle)
            }
            else -> {
                toolbarTitle.text = getString(stringSet.linkWithAccessDeniedTitle)
                linkTitle.text = getString(stringSet.linkWithAccessDeniedTitle)
            }
        }
    }

    private fun updateImageHero(it: CuboConstants.SmartHomeErrorType) {
        when (it) {
            CuboConstants.SmartHomeErrorType.NONE -> {
                imgHero.setImageResource(R.drawable.ic_img_link_hero)
            }
            else -> {
                imgHero.setImageResource(R.drawable.ic_img_linkhero_error) // Error Icon
            }
        }
    }

    private fun updateDescription(it: CuboConstants.SmartHomeErrorType) {
        when (it) {
            CuboConstants.SmartHomeErrorType.NONE -> {
                // The HTML is parsed and then turned back into a plain string with toString, which
                // drops its styling before it goes to spannableWithTag with linkGreen and a span
                // that opens the privacy page.
                val description = HtmlCompat.fromHtml(getString(stringSet.linkWithDescription), HtmlCompat.FROM_HTML_MODE_LEGACY)
                linkDesc.text = SpannableUtils.spannableWithTag(description.toString(), R.color.linkGreen, object : ClickableSpan() {
                    override fun onClick(view: View) {
                        onClickGooglePrivacy()
                    }
                })
                // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
                linkDesc.movementMethod = LinkMovementMethod.getInstance()
            }
            // DEVICE_DENIED is the only error with its own description; every other non-NONE type
            // falls through to the generic access-denied text.
            CuboConstants.SmartHomeErrorType.DEVICE_DENIED -> {
                linkDesc.setText(stringSet.linkWithGen1DeniedDescription)
            }
            else -> {
                linkDesc.setText(stringSet.linkWithAccessDeniedDescription)
            }
        }
    }

    /**
     * For example, NONE shows Cancel and Link and hides OK, while any error hides both and leaves
     * only OK, which closes the screen.
     */
    private fun updateButtonVisibility(it: CuboConstants.SmartHomeErrorType) {
        when (it) {
            CuboConstants.SmartHomeErrorType.NONE -> {
                btnCancel.visibility = View.VISIBLE
                btnLink.visibility = View.VISIBLE
                btnOk.visibility = View.GONE
            }
            else -> {
                btnOk.visibility = View.VISIBLE
                btnCancel.visibility = View.GONE
                btnLink.visibility = View.GONE
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of its three buttons, and each of
     * them dismisses the dialog and finishes the activity. OK opens the start activity, Contact
     * Support opens the support center, and Cancel sets RESULT_CANCELED.
     */
    private fun showSmartHomeLoginErrorDialog() {
        val dialog =
            AlertDialog.Builder(this)
                .setTitle(getString(stringSet.linkWithLoginAlertTitle))
                .setMessage(getString(stringSet.linkWithLoginAlertDescription))
                .setPositiveButton(getString(R.string.general_ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    NavigatorUtils.showStartActivity(this)
                    finish()
                }
                .setNeutralButton(getString(R.string.settings_contact_support)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    ContactSupportUtils.showSupportCenter(this)
                    finish()
                }
                .setNegativeButton(getString(R.string.general_cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    setResult(RESULT_CANCELED)
                    finish()
                }
                .setCancelable(false)
                .create()

        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }

    abstract fun doAuth()

    /**
     * Receives RESULT_OK with AUTHORIZATION_CODE, or -2 with the error extras, from the authResult
     * observer just before finish.
     */
    abstract fun processIntentResult(resultCode: Int, intent: Intent)

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * AUTHORIZATION_CODE and ERROR_CODE are public so callers can read the result extras;
         * ERROR_TYPE and ERROR_DESCRIPTION stay private to this class.
         */
        const val AUTHORIZATION_CODE = "AUTHORIZATION_CODE"
        private const val ERROR_TYPE = "ERROR_TYPE"
        const val ERROR_CODE = "ERROR_CODE"
        private const val ERROR_DESCRIPTION = "ERROR_DESCRIPTION"

        const val CLIENT_ID = "CLIENT_ID"
        const val REDIRECT_URI = "REDIRECT_URI"
    }

    /**
     * Holds only resource ids. linkWithTitle is read-only, and the other ids are var, so a
     * subclass can change them after it builds the set.
     */
    data class SmartHomeStringIdSet(
        @StringRes val linkWithTitle: Int,
        @StringRes var linkWithDescription: Int,
        @StringRes var linkWithPrimaryButton: Int,
        @StringRes var linkWithAccessDeniedTitle: Int,
        @StringRes var linkWithAccessDeniedDescription: Int,
        @StringRes var linkWithLoginAlertTitle: Int,
        @StringRes var linkWithLoginAlertDescription: Int,
        @StringRes var linkWithGen1DeniedDescription: Int
    )
}
