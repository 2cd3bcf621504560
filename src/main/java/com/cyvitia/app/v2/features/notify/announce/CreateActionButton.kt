package com.cyvitia.app.v2.features.notify.announce

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cyvitia.app.model.AnnounceItem
import com.cyvitia.app.v2.utils.NavigatorUtils

/**
 * Makes a view the action button of an announcement: it shows the action's "button" text and opens
 * the action's "url" in the app's web page. Without a button text the view is hidden.
 */
class CreateActionButton(private val activity: Activity) {

    private var view: View? = null
    private var item: AnnounceItem? = null

    fun setView(view: View) {
        this.view = view
    }

    fun setItem(item: AnnounceItem) {
        this.item = item
    }

    fun setup() {
        val view = view ?: return
        val info = item?.getActionInfo() ?: HashMap()
        bind(activity, view, info)
    }

    companion object {
        /**
         * Binds one action (the keys of AnnounceItem.getActionInfo) to the view.
         */
        fun bind(activity: Activity, view: View, info: Map<String, String>, onClick: () -> Unit = {}) {
            val button = info[AnnounceItem.ACTION_BUTTON]
            if (button.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            (view as? TextView)?.text = button
            view.setOnClickListener {
                onClick()
                info[AnnounceItem.ACTION_URL]?.takeIf { it.isNotEmpty() }?.let { url ->
                    NavigatorUtils.showWebViewActivity(activity, url)
                }
            }
        }
    }
}
