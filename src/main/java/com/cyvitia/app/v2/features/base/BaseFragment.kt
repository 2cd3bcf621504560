/*
 * Inflates getLayoutId in onCreateView. onViewCreated then reads the loading type and calls
 * initView followed by afterInitView. initViewModel runs later, in onActivityCreated, after the
 * view is set up. showLoading toggles the indicator that matches the loading type on the host
 * activity's UI thread.
 */
package com.cyvitia.app.v2.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.util.CBInputMethodManagerUtil
import com.cyvitia.app.util.CBNetworkUtil
import com.cyvitia.app.v2.constant.CuboConstants.LoadingType

abstract class BaseFragment : Fragment() {


    protected abstract fun getLayoutId(): Int

    protected abstract fun getLoadingType(): LoadingType?

    protected abstract fun initView(view: View?)

    protected abstract fun afterInitView(view: View)

    protected abstract fun initViewModel()

    /**
     * Assigned only through setProgressBar; it stays null until a subclass calls it.
     */
    private var progressBar: ProgressBar? = null

    fun setProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
    }


    var swipeRefreshLayout: SwipeRefreshLayout?
            = null
        set(value) {
            field = value
        }
        get() = field

    /**
     * Held for subclasses; nothing in this class reads it.
     */
    var fragmentCommunicateCallback: FragmentCommunicateCallback? = null


    fun isNetworkConnected(): Boolean {
        return CBNetworkUtil.isNetworkAvailable(CuboApplication.getInstance())
    }

    private var loadingType: LoadingType? = null

    fun hideKeyboard() {
        // Needs an attached, non-null activity before touching the keyboard; otherwise the call is
        // skipped.
        if (activity != null && isAdded) {
            CBInputMethodManagerUtil.hideSoftKeyboard(activity)
        }
    }

    fun showKeyboard() {
        if (activity != null && isAdded) {
            CBInputMethodManagerUtil.showSoftKeyboard(activity)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every subclass reports an options menu to its host.
        setHasOptionsMenu(true)
    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutId(), container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Refreshed on every view creation; it stays null until the first onViewCreated.
        loadingType = getLoadingType()
        initView(view)
        afterInitView(view)


            }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViewModel()
    }





    /**
     * Does nothing when the fragment has no activity. In the PROGRESS_BAR branch, an unset
     * progressBar leaves the ?. call a no-op.
     */
    fun showLoading(show: Boolean) {

        activity?.runOnUiThread {
            if (loadingType == null) {
                return@runOnUiThread
            }
            if (loadingType == LoadingType.SWIPE_REFRESH_LAYOUT
                && swipeRefreshLayout != null) {
                swipeRefreshLayout?.setRefreshing(show)
            } else if (loadingType == LoadingType.PROGRESS_BAR) {
                if (show) {
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                }

            }
        }



    }


}
