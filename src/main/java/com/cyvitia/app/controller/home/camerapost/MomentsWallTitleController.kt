/*
 * Renders a centered section heading into a ComposeView from the fragment layout. The heading is a
 * string-resource title between two short, round-clipped horizontal rules. initView must run
 * before setup, because setup writes into the lateinit title view that initView assigns. Every
 * size is given as a Px value converted with toDp, and every color is picked by BrandTheme.color
 * from two alternatives.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.unit.Px

/**
 * The lifecycle owner is taken as a plain constructor argument and exposed through the overridden
 * property below.
 */
class MomentsWallTitleController(lifecycleOwner: LifecycleOwner) :
    FragmentViewController() {
    private lateinit var title: ComposeView

    override val lifecycleOwner: LifecycleOwner = lifecycleOwner

    override fun initView(view: View) {
        title = view.findViewById(R.id.moments_wall_title)
    }

    override fun setup() {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the heading
        // lives as long as the fragment's view.
        title.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        title.setContent {
            // Centering on both axes keeps the 1 px rules level with the middle of the text and
            // keeps the whole group in the middle of the full-width row.
            Row(
                modifier = Modifier
                    .padding(top = Px(32f).toDp(true))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Short line on each side of the title
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(
                            BrandTheme.color(
                                Neutral.black.withAlpha(0.2f),
                                Neutral.white.withAlpha(0.2f)
                            )
                        )
                        .size(Px(13f).toDp(), Px(1f).toDp(true))
                )

                // The 10 px horizontal padding is the only gap between the text and each rule,
                // because the Boxes have no padding of their own.
                BrandText(
                    stringResource(R.string.general_momentsWall),
                    modifier = Modifier
                        .padding(vertical = Px(10f).toDp(true), horizontal = Px(10f).toDp()),
                    style = BrandTheme.typography.h6Bold,
                    color = BrandTheme.color(Neutral.grey700, Neutral.grey300)
                )

                // This matches the first Box in shape, color and size, so both sides stay
                // symmetric; a change to one should be made to the other.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(
                            BrandTheme.color(
                                Neutral.black.withAlpha(0.2f),
                                Neutral.white.withAlpha(0.2f)
                            )
                        )
                        .size(Px(13f).toDp(), Px(1f).toDp(true))
                )
            }
        }

    }
}
