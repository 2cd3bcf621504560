/*
 * Observes the view model's popup announcement while registered and shows a bottom-of-screen item
 * in one reused AnnounceView. setup must run first, because the observer ignores emissions while
 * the view is null, and a new item is skipped while the view is visible. hide is the one place
 * that records the item as shown.
 */
package com.cyvitia.app.v2.features.notify.announce

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.cyvitia.app.databinding.LayoutNotifyAnnounceBinding
import com.cyvitia.app.model.AnnounceItem
import com.cyvitia.app.v2.features.notify.NotifyToast
import com.cyvitia.app.v2.features.notify.NotifyView
import com.cyvitia.app.viewmodel.AnnounceViewModel

/**
 * Shows a stored BOTTOM_POP_UP announcement that has not been shown yet as a toast at the bottom of
 * the screen, while its activity is resumed; dismissing it or letting it time out marks it as shown.
 */
class AnnounceToast(private val activity: Activity) : NotifyToast() {

    private val announceViewModel by lazy { AnnounceViewModel(activity.application) }
    /**
     * Held so that unregister detaches from the same LiveData it observed. observeForever is not
     * tied to a lifecycle, so register and unregister must be called in pairs.
     */
    private var popupItem: LiveData<AnnounceItem?>? = null
    private var announceView: AnnounceView? = null

    private val observer = Observer<AnnounceItem?> { item ->
        val view = announceView ?: return@Observer
        if (item != null && item.type == "BOTTOM_POP_UP" && view.visibility != View.VISIBLE) {
            attachNotifyView(activity, view)
            view.setAnnounce(item)
            view.show()
        }
    }

    override fun setup() {
        announceView = AnnounceView(activity)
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

    @SuppressLint("ViewConstructor")
    private inner class AnnounceView(activity: Activity) : NotifyView(activity) {
        private val binding = LayoutNotifyAnnounceBinding.inflate(LayoutInflater.from(activity), this, true)
        private var item: AnnounceItem? = null

        init {
            id = View.generateViewId()
            visibility = View.GONE
            setPosition()
            binding.btnDismiss.setOnClickListener { hide() }
        }

        fun setAnnounce(announce: AnnounceItem) {
            item = announce
            binding.title.text = announce.title
            binding.desc.text = announce.content
        }

        /**
         * Cancel, animate, then start, so a repeated show restarts the timer.
         */
        override fun show() {
            timer.cancel()
            animateShow()
            timer.start()
        }

        override fun hide() {
            timer.cancel()
            // The item is cleared after it is recorded, so a second hide does not record it again.
            item?.let { announceViewModel.setAnnounceShowed(it) }
            item = null
            if (visibility == View.VISIBLE) animateHide()
        }

        override fun setRingtone() {}
    }
}
