/*
 * Fragment that inflates the test pad layout and obtains a PadViewModel from Koin; it adds no work
 * once the view is created.
 */
package com.cyvitia.app.v2.features.breathing.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.breathing.PadViewModel
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestPadragment : V2BaseFragment() {

    companion object {
        fun newInstance() =
            TestPadragment()
    }



    /**
     * Resolved lazily by the Koin viewModel delegate on first access and scoped to this fragment.
     */
    private val viewModel: PadViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the inflated view to the container to
        // the fragment manager.
        return inflater.inflate(R.layout.test_pad_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
