/*
 * Bottom-sheet fragment that lists country codes from CommonUtil and reports the one tapped.
 * onViewCreated runs its steps in a fixed order: initViews loads the list, setupRecyclerView
 * builds the adapter from it, the screen is tracked, and a show listener opens the sheet fully
 * expanded. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.cyvitia.app.v2.features.setting.general

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvitia.app.R
import com.cyvitia.app.databinding.BottomSheetCountryCodeBinding
import com.cyvitia.app.feature.selection.CountryCodeAdapter
import com.cyvitia.app.model.CountryCodeItem
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists country codes. A tap passes the item's code and name to onCountryCodeSelected and closes
 * the sheet. The system recreates the sheet without a caller, so with a callback that does nothing;
 * SubSettingActivity then reopens its first screen, and the page that showed the sheet goes.
 */
class CountryCodeBottomSheet(
    private val onCountryCodeSelected: (code: String, country: String) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    // Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws.
    private var _binding: BottomSheetCountryCodeBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: CountryCodeAdapter
    // Filled by initViews and read by setupRecyclerView, so initViews must run first or lateinit
    // access throws.
    private lateinit var countryCodeItems: List<CountryCodeItem>

    private fun initViews() {
        binding.apply {
            btnCancel.setOnClickListener { dismiss() }
        }
        countryCodeItems = CommonUtil.getCountryCodeList(requireContext())
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // A row tap hands the item's code and name to the caller first, then dismisses the sheet.
        adapter = CountryCodeAdapter(requireContext(), countryCodeItems) { selectedItem ->
            onCountryCodeSelected(selectedItem.code, selectedItem.name)
            dismiss()
        }
        binding.recyclerView.apply {
            adapter = this@CountryCodeBottomSheet.adapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            // Takes its orientation from a LinearLayoutManager, which is vertical by default, so a
            // line is drawn between rows.
            val dividerItemDecoration = DividerItemDecoration(
                context,
                linearLayoutManager.orientation
            )
            // If the drawable resolves to null, the decoration keeps the divider from the theme.
            ResourcesUtils.getDrawable(requireContext(), R.drawable.country_code_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun trackScreen() {
        val track = Track()
        // Screen name recorded for this sheet each time its view is created.
        track.name = "CountryList"
        TrackingManager.trackScreen(track)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetCountryCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupRecyclerView()
        trackScreen()
        // Runs once the dialog is on screen, when the design_bottom_sheet container exists; if the
        // dialog or container is missing, nothing changes.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as? BottomSheetDialog
            val bottomSheet =
                d?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Expanded together with skipCollapsed opens the sheet at full height, and
                // dragging down skips the collapsed peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = true
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(
        dialog: Dialog,
        style: Int
    ) {
        // Sets the sheet layout as the dialog content, then sets the container around it to the
        // transparent colour, so only the layout's own background shows.
        val contentView = View.inflate(context, R.layout.bottom_sheet_country_code, null)
        dialog.setContentView(contentView)
        (contentView.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(
                contentView.context,
                R.color.transparent,
            )
        )
    }

    companion object {
        /**
         * Tag for showing this fragment and for finding it again in the FragmentManager.
         */
        const val TAG = "CountryCodeBottomSheet"
    }
}
