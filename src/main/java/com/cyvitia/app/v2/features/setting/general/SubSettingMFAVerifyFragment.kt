/*
 * Collects a six-digit MFA verification code through six one-character fields and hands it to
 * MfaViewModel for checking. initView fills digitListView in field order and reads "source" and
 * "destination" from the arguments. initListeners adds a text watcher to each field: it moves
 * focus forward and, once every field holds text, puts the joined code in btnVerify's tag and
 * enables the button. Key listeners move focus back on delete. ViewModel LiveData then drive the
 * keyboard, loading state, button state, navigation on success, the wrong-code dialog and error
 * dialogs. initView must run before initListeners and initViewModel, because both use the bound
 * views and the filled list.
 */
package com.cyvitia.app.v2.features.setting.general

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.viewmodel.user.MfaViewModel

class SubSettingMFAVerifyFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so
     * every observer and click handler shares one instance.
     */
    internal val mfaViewModel: MfaViewModel by lazy {
        ViewModelProvider(this).get(MfaViewModel::class.java)
    }

    /**
     * Looked up from the hosting activity the first time the keyboard observer fires, not when the
     * fragment is built.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Its tag carries the assembled code between the text watcher and onClickVerifyButton.
     */
    internal lateinit var btnVerify: Button

    private lateinit var tvSentVerificationCodeHint: TextView
    private lateinit var btnResendCode: TextView

    /**
     * Kept as "MFASetup" unless the arguments supply "source", and sent with every verification
     * request.
     */
    private var source = "MFASetup"

    /**
     * List order is the digit order of the code and the index order the watchers check, so fields
     * must be added from first to last.
     */
    internal val digitListView = ArrayList<EditText>()

    /**
     * Appends the field to digitListView, so the order of calls sets each field's position in the
     * code.
     */
    private fun initEditText(editView: EditText) {

        digitListView.add(editView)

        // Disable the copy/paste action mode on the digit fields
        editView.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onActionItemClicked(
                    mode: ActionMode?,
                    item: MenuItem?
                ): Boolean {
                    return false
                }

                // Returning false cancels the action mode, so no selection menu ever opens on
                // these fields.
                override fun onCreateActionMode(
                    mode: ActionMode?,
                    menu: Menu?
                ): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {

                }

                override fun onPrepareActionMode(
                    mode: ActionMode?,
                    menu: Menu?
                ): Boolean {
                    return false
                }

            }
    }

    private fun onClickResendCodeButton() {
        mfaViewModel.resendVerificationCode()
    }

    private fun onClickVerifyButton() {
        // Sends the tag written by the last-field watcher, which sets the tag in the same step
        // that enables the button.
        val code = btnVerify.tag.toString()
        mfaViewModel.verifyVerificationCode(code, source)
    }

    private fun setDigitViewListeners() {
        // preview and next are the neighbouring fields, null for the first and last fields.
        for ((index, v) in digitListView.withIndex()) {
            val preview =
                if (index > 0) digitListView[index - 1] else null
            val next =
                if (index + 1 < digitListView.size) digitListView[index + 1] else null

            v.addTextChangedListener(object : TextWatcher {
                // Example: typing 4 into index 2 takes the first branch, disables Verify, clears
                // that field's tint and focuses index 3. Typing 6 into index 5 while the other
                // five already hold 1 to 5 takes the second branch and stores "123456".
                override fun afterTextChanged(s: Editable) {

                    // Every edit in the first five fields, clearing the sixth, or filling it while
                    // an earlier field is empty disables Verify; the code is built only when the
                    // sixth field (index 5) completes it, so this logic assumes exactly six fields.
                    if (s.length == 0 || index != 5 || digitListView.any { it.text.isEmpty() }) {

                        btnVerify.isEnabled = false
                        // The field being edited gets the dark tint first; a filled field that has
                        // a next field has it reset to transparent just below.
                        v.backgroundTintList = ColorStateList.valueOf(
                            ResourcesUtils.getColor(
                                CuboApplication.instance,
                                R.color.colorMainDarkText
                            )
                        )
                        // The last field has no next, so an incomplete code leaves focus and the
                        // dark tint on it.
                        if (next != null && v.text.toString().isNotEmpty()) {
                            v.backgroundTintList = ColorStateList.valueOf(
                                ResourcesUtils.getColor(
                                    CuboApplication.instance,
                                    R.color.transparent
                                )
                            )
                            next.requestFocus()
                        }

                    } else if (s.isNotEmpty() && index == 5) {

                        // With the code complete, the last field's underline tint is cleared like
                        // the earlier filled fields.
                        digitListView[index].backgroundTintList = ColorStateList.valueOf(
                            ResourcesUtils.getColor(
                                CuboApplication.instance,
                                R.color.transparent
                            )
                        )

                        // Joins the fields in list order; every field holds text here.
                        val code = StringBuilder()

                        for (e in digitListView) {
                            code.append(e.text)
                        }

                        // The button is enabled and the tag updated together, so a click always
                        // reads the code that enabled it.
                        btnVerify.isEnabled = true
                        btnVerify.tag = code.toString()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })

            // Delete on an empty field moves focus back and selects the previous digit, so the
            // next key typed replaces it. Returning true consumes the event. On a field with text
            // it returns false, so the EditText deletes the character itself.
            v.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    val text = v.text.toString()
                    if (preview != null && text.isEmpty()) {
                        preview.requestFocus()
                        preview.selectAll()

                        preview.backgroundTintList = ColorStateList.valueOf(
                            ResourcesUtils.getColor(
                                CuboApplication.instance,
                                R.color.colorMainDarkText
                            )
                        )
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    /**
     * Builds a dialog with a custom TextView title at 18sp and 20dp/10dp padding, the bold font
     * and dark text colour. OK only dismisses it.
     */
    private fun showWrongCodeDialog(activity: Activity) {

        val mAlertDialog = AlertDialog.Builder(activity)

        val title = activity.resources.getString(R.string.mfa_error_wrong_code_title)
        val body = activity.resources.getString(R.string.login_wrong_code_description)

        val textView = TextView(activity)
        textView.text = title
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Dp values are converted to pixels, then truncated to whole pixels for setPadding.
        val horizontal = CommonUtil.convertDpToPixel(20f, activity).toInt()
        val vertical = CommonUtil.convertDpToPixel(10f, activity).toInt()
        textView.setPadding(horizontal, vertical, horizontal, vertical)
        textView.layoutParams = lp
        textView.setTypeface(ResourcesUtils.getFont(activity, R.font.helvetica_neue_bold))
        textView.setTextColor(ResourcesUtils.getColor(activity, R.color.colorMainDarkText))

        mAlertDialog.setCustomTitle(textView)
        mAlertDialog.setMessage(body)
        mAlertDialog.setPositiveButton(
            activity.resources.getString(R.string.general_ok)
        ) { dialog, _ -> dialog.dismiss() }
        mAlertDialog.show()
    }

    override fun initView(view: View?) {
        if (view != null) {
            // The six ids are bound and registered in ascending order, which makes digit_view_6
            // index 5 in the watcher logic.
            val digitView1: EditText = view.findViewById(R.id.digit_view_1)
            val digitView2: EditText = view.findViewById(R.id.digit_view_2)
            val digitView3: EditText = view.findViewById(R.id.digit_view_3)
            val digitView4: EditText = view.findViewById(R.id.digit_view_4)
            val digitView5: EditText = view.findViewById(R.id.digit_view_5)
            val digitView6: EditText = view.findViewById(R.id.digit_view_6)

            initEditText(digitView1)
            initEditText(digitView2)
            initEditText(digitView3)
            initEditText(digitView4)
            initEditText(digitView5)
            initEditText(digitView6)
            // Focus starts on the first field, so typing begins at the first digit.
            digitView1.requestFocus()

            btnResendCode = view.findViewById(R.id.btn_resend_code)

            tvSentVerificationCodeHint = view.findViewById(R.id.txt_sent_verification_code_hint)

            btnVerify = view.findViewById(R.id.btn_verify)
        }

        arguments?.apply {
            // A missing "source" key falls back to the same default the field starts with.
            source = getString("source") ?: "MFASetup"

            val destination = getString("destination")
            // The resource is a format string with the destination inserted through String.format;
            // a missing destination is formatted as "null".
            val format = getString(R.string.mfa_enter_verification_code_description)
            tvSentVerificationCodeHint.text = String.format(format, destination)
        }
    }

    override fun initViewModel() {
        mfaViewModel.showKeyboard().observe(viewLifecycleOwner) { shouldShowKeyboard ->
            if (shouldShowKeyboard) {
                // SHOW_FORCED is passed as the show flag and SHOW_IMPLICIT as the hide flag.
                inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.SHOW_IMPLICIT
                )
            } else {
                // Hiding needs a window token, taken from the last digit field, so digitListView
                // must already be filled.
                inputMethodManager.hideSoftInputFromWindow(
                    digitListView[digitListView.size - 1].windowToken,
                    0
                )
            }
        }

        mfaViewModel.showLoading().observe(viewLifecycleOwner) { shouldShowLoading ->
            showLoading(shouldShowLoading)
        }

        // The ViewModel can set the button state directly, overriding what the text watchers last
        // set.
        mfaViewModel.actionButtonEnable.observe(viewLifecycleOwner) {
            btnVerify.isEnabled = it
        }

        // True opens the MFA-enable screen with no arguments. False shows the wrong-code dialog,
        // but only while the fragment is still attached to an activity.
        mfaViewModel.mfaVerificationCodeVerified.observe(viewLifecycleOwner) { shouldShowNextFragment ->

            if (shouldShowNextFragment) {
                fragmentCommunicateCallback?.displayFragment(
                    SubSettingActivity.SUBSETTING_MFA_ENABLE,
                    null
                )
            } else {
                activity?.let {
                    showWrongCodeDialog(it)
                }
            }
        }

        mfaViewModel.errorResult.observe(viewLifecycleOwner) { errorResult ->
            activity?.apply {
                // Only the limit-exceeded and too-many-requests codes get the ViewModel's
                // rate-limit dialog; every other code shows the generic unknown-error view.
                if (errorResult.code == ErrorConstants.ERROR_CODE_LIMIT_EXCEEDED
                    || errorResult.code == ErrorConstants.ERROR_CODE_TOO_MANY_REQUESTS
                ) {
                    mfaViewModel.showTooManyRequestDialog(this)
                } else {
                    CommonUtil.showErrorView(
                        this,
                        getString(R.string.general_unknown_error),
                        getString(R.string.general_ok),
                        0,
                        null
                    )
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_subsetting_mfa_verify
    }

    /**
     * A null loading type is returned to BaseFragment for this screen.
     */
    override fun getLoadingType(): CuboConstants.LoadingType? {
        return null
    }

    /**
     * Uses btnVerify, btnResendCode and digitListView, so it depends on initView having bound
     * them.
     */
    override fun initListeners(view: View?) {
        setDigitViewListeners()

        btnVerify.setOnClickListener { onClickVerifyButton() }

        btnResendCode.setOnClickListener { onClickResendCodeButton() }
    }

    companion object {
        val TAG: String = SubSettingMFAVerifyFragment::class.java.simpleName
        /**
         * 1 * 60 * 1000 gives 60,000 milliseconds, one minute.
         */
        private const val COUNT_DOWN_TIME = 1 * 60 * 1000

        /**
         * The callback is set straight on the new instance, and the bundle becomes its arguments,
         * where initView looks for "source" and "destination".
         */
        fun newInstance(
            bundle: Bundle?,
            callback: FragmentCommunicateCallback?
        ): SubSettingMFAVerifyFragment {
            val fragment = SubSettingMFAVerifyFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }
}
