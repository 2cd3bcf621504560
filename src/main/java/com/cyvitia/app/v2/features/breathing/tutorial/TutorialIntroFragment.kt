/*
 * Shows the pad tutorial intro: a swipeable carousel of images plus two buttons, one going to the
 * disclaimer screen and one opening a purchase page in a web view. The pager's adapter reads its
 * images from TutorialIntroViewModel, so the page count and order follow that array. After the
 * binding exists, onViewCreated sets up the toolbar, then the pager, then the clicks, and
 * onDestroyView clears the binding again.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentTutorialIntroBinding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ScrollOffsetTransformerViewPagerUtil
import com.cyvitia.app.v2.utils.ViewPagerType
import com.cyvitia.app.v2.utils.extension.setOnClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen show intro of tutorial Pad
 */
@StabilityInferred(parameters = 0)
class TutorialIntroFragment : V2BaseFragment() {

    /**
     * Koin supplies it scoped to this fragment, so the image list survives view recreation.
     */
    private val viewModel: TutorialIntroViewModel by viewModel()

    private val btnNext get() = binding.btnNext
    private val btnPurchaseWeb get() = binding.btnPurchaseWeb
    private val viewpagerItemTutorial get() = binding.viewpagerItemTutorial

    private var _binding: FragmentTutorialIntroBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTutorialIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViewpager()
        setClickEvent()
    }

    private fun initToolbar() {
        (activity as MainActivity).run {
            greenBgToolbarRoot.apply {
                toolbarTitle.text = this@run.getString(R.string.general_breathing_pad_tutorial)
                toolbarBack.setOnClickListener { this@run.onBackPressed() }
                toolbarClosed.setOnClickListener { this@run.finish() }
            }
        }
    }

    private fun initViewpager() {
        viewpagerItemTutorial.apply {
            adapter = AdPagerAdapter()
            setPageTransformer(
                true,
                ScrollOffsetTransformerViewPagerUtil(ViewPagerType.TYPE_PAD_TUTORIAL)
            )
            // Keeps two pages on each side alive, so with three images every page stays
            // instantiated once the pager has laid out.
            offscreenPageLimit = 2
        }
    }

    private fun setClickEvent() {
        btnNext.setOnClick(compositeDisposable) {
            // This screen's own arguments go on to the disclaimer, which forwards them again to
            // step 1.
            findNavController().navigate(R.id.action_to_tutorial_disclaimer, arguments)
        }

        btnPurchaseWeb.setOnClick(compositeDisposable) {
            // Does nothing once the fragment is detached, because there is no activity to start
            // the web view from.
            activity?.let {
                NavigatorUtils.showWebViewActivity(it, getString(R.string.url_ssp_purchase))
            }
        }
    }

    /**
     * Inner so it can read viewModel; each page is a freshly inflated layout holding a single
     * image.
     */
    inner class AdPagerAdapter : PagerAdapter() {
        /**
         * Identity comparison works because instantiateItem returns the page view itself as its
         * key.
         */
        override fun isViewFromObject(view: View, `object`: Any) = `object` === view

        /**
         * Three with the current array, so positions run from 0 to 2.
         */
        override fun getCount() = viewModel.adImages.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewPagerItem = LayoutInflater.from(container.context)
                .inflate(R.layout.layout_pad_pager_tutorial, container, false)

            viewPagerItem.findViewById<ImageView>(R.id.img_ad)
                .setImageResource(viewModel.adImages[position])

            container.addView(viewPagerItem)
            return viewPagerItem
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key passed in is the view instantiateItem returned, so removing it detaches
            // exactly that page.
            container.removeView(`object` as View)
        }
    }
}
