/*
 * Watches the view model's popup announcement while registered and, for a full-screen item, builds
 * a dialog with its title, text, image and action buttons. The session flag in NotifyManager and
 * the isShowing check prevent a second dialog, and dismissing the dialog records the item through
 * the view model.
 */
package com.cyvitia.app.v2.features.notify.announce

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.cyvitia.app.R
import com.cyvitia.app.databinding.LayoutNotifyAnnounceDialogBinding
import com.cyvitia.app.model.AnnounceItem
import com.cyvitia.app.v2.features.notify.NotifyDialog
import com.cyvitia.app.v2.features.notify.NotifyManager
import com.cyvitia.app.viewmodel.AnnounceViewModel

/**
 * Shows a stored FULLSCREEN_POP_UP announcement that has not been shown yet, once per app run;
 * closing it marks the announcement as shown.
 */
class AnnounceDialog(private val activity: Activity) : NotifyDialog(activity) {

    private val announceViewModel by lazy { AnnounceViewModel(activity.application) }
    /**
     * Kept so that unregister removes the observer from the same LiveData instance it was added
     * to.
     */
    private var popupItem: LiveData<AnnounceItem?>? = null

    private val observer = Observer<AnnounceItem?> { item ->
        if (item != null && item.type == "FULLSCREEN_POP_UP" && !NotifyManager.checkAnnounceShowed() && !isShowing) {
            showAnnounce(item)
        }
    }

    private fun showAnnounce(item: AnnounceItem) {
        val binding = LayoutNotifyAnnounceDialogBinding.inflate(LayoutInflater.from(activity))
        binding.announceTitle.text = item.title
        binding.announceDesc.text = item.content
        Glide.with(activity).load(item.image)
            .placeholder(R.drawable.default_placeholder)
            .error(R.drawable.default_placeholder)
            .into(binding.announceImage)
        // Every action button dismisses the dialog before opening its URL, because bind runs
        // onClick first.
        CreateActionButton.bind(activity, binding.btnAction, item.getActionInfo()) { dismiss() }
        // Old secondary buttons are cleared first. Each new TextView is added before bind, which
        // hides it when the action has no button text.
        binding.secondaryActionLayout.removeAllViews()
        for (action in item.getSecondaryActionInfo()) {
            val actionView = TextView(activity)
            binding.secondaryActionLayout.addView(actionView)
            CreateActionButton.bind(activity, actionView, action) { dismiss() }
        }
        binding.btnDismiss.setOnClickListener { dismiss() }
        setView(binding.root)
        setOnDismissListener { announceViewModel.setAnnounceShowed(item) }
        // The session flag is set before show, so any later emission during this run fails the
        // observer's check.
        NotifyManager.setAnnounceShowed(true)
        show()
    }

    override fun register() {
        val liveData = announceViewModel.getAnnouncePopupItem()
        popupItem = liveData
        liveData.observeForever(observer)
    }

    override fun unregister() {
        popupItem?.removeObserver(observer)
        popupItem = null
    }
}
