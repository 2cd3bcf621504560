/*
 * Shows an error screen after a failed attempt to join a family share. initView reads an integer
 * error type and a baby name from the launch intent's extras. From those it picks the title and
 * description text and sends one "join family" tracking event labelled with the same case. The
 * toolbar arrow, the OK button and system back all call checkNavigator on the view model and then
 * finish. initViewModel observes the navigator value and opens the start screen for WELCOME or the
 * home screen for HOME.
 */
package com.cyvitia.app.feature.setting.sharing

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.familysharing.JoinFamilyViewModel

class JoinFamilyErrorActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var btnAction: Button
    private lateinit var joinFamilyTitle: TextView
    private lateinit var joinFamilyDesc: TextView

    /**
     * Scoped to this activity, so all three exit paths and the observer share one view model
     * instance.
     */
    private val joinFamilyViewModel by lazy {
        ViewModelProvider(this)[JoinFamilyViewModel::class.java]
    }

    /**
     * Stays null when there are no extras or no "baby_name" key; it is only used as a format
     * argument for the title or description.
     */
    private var babyName: String? = null

    override fun getLayoutResId() = R.layout.activity_join_family_error

    override fun getRootLayout(): ConstraintLayout {
        return findViewById(R.id.root_layout)
    }

    override fun getLoadingType() = CuboConstants.LoadingType.PROGRESS_BAR

    override fun setupObservers() {
    }

    override fun initView() {
        toolbar = findViewById(R.id.m_toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        btnAction = findViewById(R.id.btn_action)
        joinFamilyTitle = findViewById(R.id.join_family_title)
        joinFamilyDesc = findViewById(R.id.join_family_desc)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.family_sharing_join_nav_title)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        // progressBar is not declared here, so it comes from BaseActivity; it is hidden right away
        // because this screen loads nothing itself.
        progressBar = findViewById(R.id.loading_pb)
        showLoading(false)

        btnAction.text = getString(R.string.general_ok)

        // Tracked as "others" when the intent carries no extras
        var eventType = "others"
        intent.extras?.let {
            babyName = it.getString("baby_name")
            // A missing "error_type" key reads as 0 and falls to the generic branch. For example,
            // error_type 3 shows the expired-invitation texts and tracks "expired".
            eventType = when (it.getInt("error_type")) {
                1 -> {
                    // Only the title carries this message, so the description is hidden instead of
                    // being filled.
                    joinFamilyTitle.text = String.format(getString(R.string.family_sharing_error_already_joined_title), babyName)
                    joinFamilyDesc.visibility = View.GONE
                    "joined"
                }
                2 -> {
                    joinFamilyTitle.text = getString(R.string.family_sharing_error_invitation_used_title)
                    joinFamilyDesc.text = getString(R.string.family_sharing_error_invitation_used_description)
                    "claimed"
                }
                3 -> {
                    joinFamilyTitle.text = getString(R.string.family_sharing_error_invitation_expired_title)
                    joinFamilyDesc.text = getString(R.string.family_sharing_error_invitation_expired_description)
                    "expired"
                }
                4 -> {
                    joinFamilyTitle.text = getString(R.string.family_sharing_error_accepted_from_another_user_title)
                    joinFamilyDesc.text = String.format(getString(R.string.family_sharing_error_accepted_from_another_user_description), babyName)
                    "accepted"
                }
                5 -> {
                    joinFamilyTitle.text = getString(R.string.family_sharing_error_owned_device_title)
                    joinFamilyDesc.text = String.format(getString(R.string.family_sharing_error_owned_device_description), babyName)
                    "owned"
                }
                else -> {
                    joinFamilyTitle.text = String.format(getString(R.string.family_sharing_error_generic_title), babyName)
                    joinFamilyDesc.text = getString(R.string.family_sharing_error_generic_description)
                    "others"
                }
            }
        }
        // Sent once each time initView runs, including when extras are absent, in which case the
        // type is "others".
        val track = Track()
        track.name = "join family"
        track.put("type", eventType)
        TrackingManager.trackAction(track)
    }

    override fun initEvents() {
        toolbar.setNavigationOnClickListener {
            joinFamilyViewModel.checkNavigator()
            finishAfterTransition()
        }
        btnAction.setOnClickListener {
            joinFamilyViewModel.checkNavigator()
            finishAfterTransition()
        }
    }

    override fun initViewModel() {
        // Observed with this activity as lifecycle owner; any navigator value other than WELCOME
        // or HOME leaves navigation entirely to finishAfterTransition.
        joinFamilyViewModel.navigator.observe(this) {
            when (it) {
                NavigatorUtils.Navigator.WELCOME -> NavigatorUtils.showStartActivity(this)
                NavigatorUtils.Navigator.HOME -> NavigatorUtils.showHomeActivity(this)
                else -> {}
            }
        }
    }

    /**
     * Matches the toolbar and button handlers, so every way of leaving the screen asks the view
     * model where to go next.
     */
    override fun onBackPressed() {
        joinFamilyViewModel.checkNavigator()
        finishAfterTransition()
    }
}
