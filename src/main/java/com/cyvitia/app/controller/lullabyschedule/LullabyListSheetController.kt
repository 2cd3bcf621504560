/*
 * Hosts the lullaby list sheet, a Compose UI inside a ComposeView of the schedule-setting
 * fragment's layout, and routes its actions back to that fragment. initView must run before setup.
 * Setup sets the content, and the sheet state is assigned during composition, so openSheet works
 * only after the first composition. On start the sheet loads songs through a view model and shows
 * the Favorite category. Purchase and song choices hand their fragment call to the sheet's dismiss
 * step.
 */
package com.cyvitia.app.controller.lullabyschedule

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleSettingFragment
import com.cyvitia.app.v2.viewmodel.home.LullabySheetViewModel
import com.cyvitia.topic.home.camerapost.components.lullaby.LullabyListSheet
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyListSheetState

class LullabyListSheetController(override val lifecycleOwner: LifecycleOwner) :
    FragmentViewController() {

    /**
     * The owner must be a LullabyScheduleSettingFragment; any other owner makes construction throw
     * ClassCastException.
     */
    private val fragment = lifecycleOwner as LullabyScheduleSettingFragment
    /**
     * Assigned inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lullabyListSheetState: LullabyListSheetState
    private lateinit var lullabyListSheet: ComposeView

    override fun initView(view: View) {
        lullabyListSheet = view.findViewById(R.id.lullaby_list_sheet)
    }

    fun openSheet() {
        lullabyListSheetState.openSheet(true)
    }

    override fun setup() {

        lullabyListSheet.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                lullabyListSheetState =
                    rememberLullabyListSheetState(true)
                val context = LocalContext.current
                // Resolved from the nearest ViewModelStoreOwner, so the view model outlives
                // recompositions of this content.
                val sheetViewModel: LullabySheetViewModel = viewModel()
                // Keyed on Unit, so the song load and Favorite selection run once when this
                // content enters composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    val songs = sheetViewModel.refreshSongCollection(context)
                    lullabyListSheetState.updateSongCollection(songs)
                    lullabyListSheetState.selectCategory(LullabyCategory.Favorite)
                }
                LullabyListSheet(
                    lullabyListSheetState =
                    lullabyListSheetState,
                    onPurchaseClick = {
                        lullabyListSheetState.dismissSheet {
                            fragment.navigateToIapPage()
                        }
                    },
                    onApplySong = {
                        lullabyListSheetState.dismissSheet {
                            // The chosen song reaches the fragment only through the lambda handed
                            // to dismissSheet, the same pattern as the purchase action.
                            fragment.selectSongFromSheet(it)
                        }
                    },
                )
            }
        }
    }
}
