/*
 * Collects a six-digit verification code typed one digit per field, under a two-minute countdown,
 * and hands it back to the calling activity as a result. The typed digits are joined into the
 * verify button's tag, and a click passes that string to MfaViewModel.verifyInputCode. The
 * activity finishes when the view model's uiState emits Verifying (RESULT_OK with the code under
 * MFA_CODE) or Cancel (RESULT_CANCELED). Back, the toolbar arrow, timer expiry and the bottom
 * sheet's resend option all go through cancelVerification rather than finishing directly. initView
 * must run before initOptional and initViewModel, since both use views that initView binds.
 */
package com.cyvitia.app.v2.features.user

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.viewmodel.user.MfaState
import com.cyvitia.app.v2.viewmodel.user.MfaViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zendesk.support.request.RequestActivity

class MfaActivity: BaseActivity() {

    private val mfaViewModel by lazy {
        ViewModelProvider(this)[MfaViewModel::class.java]
    }

    /**
     * Runs for 120000 ms with one tick per second. Each tick refreshes the hint with the phone
     * number and the whole seconds left, and expiry cancels verification, which closes the screen
     * through the Cancel state. Being lazy, it is built on first use, when initView starts it.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(COUNT_DOWN_TIME.toLong(), 1000) {
            override fun onFinish() {
                this@MfaActivity.countDownTimer.cancel()
                mfaViewModel.cancelVerification()
            }

            override fun onTick(millisUntilFinished: Long) {
                this@MfaActivity.runOnUiThread {
                    tvSentVerificationCodeHint.text = String.format(getString(R.string.mfa_enter_verification_code_description), phoneNumber)
                    // Integer division drops the fraction, so 65400 ms left shows as 65.
                    tvSentVerificationCodeCountdown.text = String.format(getString(R.string.mfa_within_2min_description_android), millisUntilFinished/1000)
                    tvSentVerificationCodeCountdown.visibility = View.VISIBLE
                }
            }
        }
    }

    private val inputMethodManager by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Built lazily, so this activity reuses the one value from getInstance every time the sheet is
     * shown.
     */
    private val mfaBottomSheetFragment by lazy {
        MFABottomSheetFragment.getInstance()
    }

    /**
     * Read from the MFA_PHONE_NUMBER extra in initView and formatted into the hint on every timer
     * tick.
     */
    var phoneNumber: String? = null
    /**
     * Its tag holds the joined six-digit code once every field is filled.
     */
    lateinit var btnVerify: Button

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var tvSentVerificationCodeHint: TextView
    private lateinit var tvSentVerificationCodeCountdown: TextView
    private lateinit var tvTroubleShooting: TextView

    /**
     * Holds the fields in the order initEditText is called, digit 1 to digit 6. Index 5 is
     * therefore the last field, which afterTextChanged and the keyboard hiding rely on.
     */
    private val digitListView: ArrayList<EditText> = ArrayList()

    companion object {
        // Two minutes in milliseconds (120000).
        private const val COUNT_DOWN_TIME = 2 * 60 * 1000
        const val MFA_PHONE_NUMBER = "MFA_PHONE_NUMBER"
        const val MFA_CODE = "MFA_CODE"
    }

    override fun initView() {
        toolbar = findViewById(R.id.m_toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        tvSentVerificationCodeHint = findViewById(R.id.txt_sent_verification_code_hint)
        tvSentVerificationCodeCountdown = findViewById(R.id.txt_sent_verification_code_countdown)
        btnVerify = findViewById(R.id.btn_verify)
        tvTroubleShooting = findViewById(R.id.trouble_shooting_tv)

        this.setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.mfa_enter_verification_code_nav_title)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        intent?.let {
            phoneNumber = it.getStringExtra(MFA_PHONE_NUMBER)
        }

        val digitViewOne = findViewById<View>(R.id.digit_view_1) as EditText
        val digitViewTwo = findViewById<View>(R.id.digit_view_2) as EditText
        val digitViewThree = findViewById<View>(R.id.digit_view_3) as EditText
        val digitViewFour = findViewById<View>(R.id.digit_view_4) as EditText
        val digitViewFive = findViewById<View>(R.id.digit_view_5) as EditText
        val digitViewSix = findViewById<View>(R.id.digit_view_6) as EditText

        // The call order fixes each field's position in digitListView, and so its neighbours when
        // moving focus.
        initEditText(digitViewOne)
        initEditText(digitViewTwo)
        initEditText(digitViewThree)
        initEditText(digitViewFour)
        initEditText(digitViewFive)
        initEditText(digitViewSix)

        digitViewOne.requestFocus()

        countDownTimer.start()
    }

    override fun initViewModel() {
        // flowWithLifecycle collects only while the activity is at least STARTED, so states are
        // handled only while the screen is visible.
        mfaViewModel.uiState
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    MfaState.Idle -> {
                        btnVerify.isEnabled = false
                    }
                    is MfaState.Verifying -> {
                        // The entered code goes back to the caller, which receives it through the
                        // result with RESULT_OK.
                        val intent = Intent()
                        intent.putExtra(MFA_CODE, it.inputCode)
                        setResult(Activity.RESULT_OK, intent)
                        finishAfterTransition()
                    }
                    MfaState.Cancel -> {
                        val intent = Intent()
                        setResult(Activity.RESULT_CANCELED, intent)
                        finishAfterTransition()
                    }
                    is MfaState.Failure -> {
                        // Disable button
                        btnVerify.isEnabled = false
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)

        // The non-null assertion throws if the LiveData ever holds null.
        mfaViewModel.actionButtonEnable.observe(this) {
            btnVerify.isEnabled = it!!
        }
        // Only a true value shows the sheet. False is ignored.
        mfaViewModel.showBottomSheet().observe(this) {
            if (it!!) {
                showMfaBottomSheet()
            }
        }
    }

    /**
     * Registers the field in digitListView and blocks its text selection action mode:
     * onCreateActionMode returning false means no copy/paste menu appears on the field.
     */
    private fun initEditText(editView: EditText) {
        digitListView.add(editView)
        editView.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_mfa
    }

    override fun getLoadingType(): CuboConstants.LoadingType? {
        return null
    }

    override fun getRootLayout(): ConstraintLayout? {
        return null
    }

    override fun initOptional() {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Hides the keyboard first. The tag is only set once all six fields have been filled.
        btnVerify.setOnClickListener {
            setKeyboardVisibility(false)
            mfaViewModel.verifyInputCode(it.tag.toString())
        }

        tvTroubleShooting.setOnClickListener {
            mfaViewModel.clickTroubleShooting()
        }

        setDigitViewListeners()
    }

    override fun initData() {
        // Records a screen-view tracking event with "SignIn" as its source.
        TrackBuilder.Builder(TrackType.SCREEN, "VerifySignIn").source("SignIn").build()
    }

    /**
     * Does not call super, so Back never closes the screen by itself. The activity finishes only
     * after the view model emits Cancel. The toolbar arrow and the sheet's resend option also come
     * here.
     */
    override fun onBackPressed() {
        mfaViewModel.cancelVerification()
    }

    override fun onDestroy() {
        // Stops the timer so onFinish cannot cancel verification after the activity is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Links each field to its neighbours: the first field has no previous one and the last has no
     * next. This gives typing auto-advance and delete-to-go-back behaviour.
     */
    private fun setDigitViewListeners() {
        digitListView.forEachIndexed { i, digitView ->
            val previous = if (i > 0) digitListView[i-1] else null
            val next = if (i+1 < digitListView.size) digitListView[i+1] else null

            digitView.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The code counts as complete only when the edit lands in the last field and
                    // all six fields hold text. For example, with 1 to 5 already entered, typing 6
                    // in field six sets the tag to "123456". Editing an earlier field falls to the
                    // else branch and disables the button again.
                    if (s.isNotEmpty() && i == 5 && digitListView.all { it.text.isNotEmpty() }) {
                        digitListView[i].backgroundTintList =
                            ColorStateList.valueOf(ResourcesUtils.getColor(this@MfaActivity, R.color.transparent))
                        var codeString: StringBuilder = StringBuilder()
                        // Joins the fields in list order, so the string's digit order matches the
                        // on-screen order.
                        digitListView.forEach {
                            codeString.append(it.text)
                        }
                        btnVerify.isEnabled = true
                        btnVerify.tag = codeString.toString()
                    } else {
                        // An incomplete code keeps the button disabled and tints this field dark.
                        // When the field has just received a character and a next field exists,
                        // the tint turns transparent and focus moves on. An emptied field keeps
                        // focus and the dark tint.
                        btnVerify.isEnabled = false

                        digitView.backgroundTintList =
                            ColorStateList.valueOf(ResourcesUtils.getColor(this@MfaActivity, R.color.colorMainDarkText))
                        if (next != null && digitView.text.toString().isNotEmpty()) {
                            digitView.backgroundTintList =
                                ColorStateList.valueOf(ResourcesUtils.getColor(this@MfaActivity, R.color.transparent))
                            next.requestFocus()
                        }
                    }
                }

            })

            // Delete on an empty field moves back one field. It selects that field's text so the
            // next key replaces it, and returning true consumes the key. On a non-empty field it
            // returns false, so the normal deletion happens.
            digitView.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                    digitView.text.toString().isEmpty() && previous != null
                ) {
                    previous.requestFocus()
                    previous.selectAll()
                    previous.backgroundTintList =
                        ColorStateList.valueOf(ResourcesUtils.getColor(this, R.color.colorMainDarkText))
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Hiding uses the last digit field's window token, which belongs to this activity's window.
     */
    private fun setKeyboardVisibility(visibility: Boolean) {
        if (visibility) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(digitListView[digitListView.size-1].windowToken, 0)
        }
    }

    /**
     * Sets the sheet's listener each time just before showing it. Contact support opens the
     * support centre; learn more opens the troubleshooting article with a request configuration
     * carrying the default tags. Both log a tracking event.
     */
    private fun showMfaBottomSheet() {
        mfaBottomSheetFragment.setOnDismissListener(object : MFABottomSheetFragment.OnDismissListener {
            override fun onContactSupport() {
               TrackBuilder.Builder(TrackType.ACTION, "click support")
                   .source("SignIn")
                   .build()
                ContactSupportUtils.showSupportCenter(this@MfaActivity)
            }

            override fun onLearnMore() {
                val requestActivityConfiguration = RequestActivity.builder()
                    .withTags(ZendeskConstants.getDefaultTags())
                    .config()
                ActivityUtils.launchTroubleshootingActivity(
                    this@MfaActivity,
                    ZendeskConstants.TROUBLE_SHOOTING_MFA_SETTING,
                    requestActivityConfiguration
                )
                TrackBuilder.Builder(TrackType.ACTION, "click FAQ")
                    .source("SignIn")
                    .build()
            }

            // Resend logs a tracking event and then cancels verification through onBackPressed, so
            // the caller gets RESULT_CANCELED.
            override fun onResend() {
                TrackBuilder.Builder(TrackType.ACTION, "retry MFA login").build()
                onBackPressed()
            }

        })

        // Shows the sheet through the support fragment manager under the tag "MFA".
        mfaBottomSheetFragment.show(this.getSupportFragmentManager(), "MFA")
    }
}
