/*
 * Renders a titled, vertically spaced list of apps as sidebar rows, each with an icon, a name and
 * an outlined button. The caller supplies the apps through a lambda and receives clicks through
 * onItemClick as SidebarItem values. The preview at the end drives the same composable with
 * appList and an empty click handler.
 */
package com.cyvitia.app.widget.compose.sidebar.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun AppFamily(
    modifier: Modifier = Modifier,
    appList: () -> List<AppItem>,
    onItemClick: (SidebarItem) -> Unit
) {
    // The caller's modifier is chained after fillMaxWidth through composed, so the column fills
    // the width before any caller settings apply.
    Column(
        modifier = Modifier.fillMaxWidth().composed { modifier },
    ) {
        // Title
        BrandText(
            text = stringResource(R.string.sidebar_cuboai_app_family),
            modifier = Modifier.padding(bottom = Px(16f).toDp(true)),
            style = BrandTheme.typography.body2Regular,
            color = BrandTheme.color(Neutral.grey500)
        )

        // Rows are separated by a fixed 16px-derived gap, and no gap is added before the first row
        // or after the last.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(Px(16f).toDp(true))
        ) {
            // appList is called during composition, so each recomposition reads the current list,
            // and an empty list shows only the title.
            items(appList()) { app ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is a 44px-derived square with 8px-derived rounded corners, and the
                    // same 44 caps the name's height below so both stay in line.
                    Icon(
                        painterResource(app.iconRes),
                        modifier = Modifier
                            .size(Px(44f).toDp())
                            .clip(RoundedCornerShape(Px(8f).toDp()))
                    )

                    // weight(1f) gives the name all the width left after the icon and button, so a
                    // long name wraps instead of pushing the button out.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = Px(16f).toDp())
                            .weight(1f)
                    ) {
                        BrandText(
                            text = stringResource(app.appNameRes),
                            modifier = Modifier.heightIn(max = Px(44f).toDp(true)),
                            style = BrandTheme.typography.h4Regular,
                            color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                        )
                    }

                    // Button
                    OutlinedButton(
                        text = stringResource(
                            if (app.installed) {
                                // Installed apps show the open label and the rest show the get
                                // label, but both take the same onClick path.
                                R.string.general_open
                            } else {
                                R.string.general_get
                            }
                        ),
                        onClick = remember(onItemClick) {
                            { onItemClick(SidebarItem.AppFamily(SidebarItem.AppFamily.AppName.BABY_DAIRY)) }
                        }
                    )

                }
            }
        }
    }
}

/**
 * The preview runs in each locale and theme given by the two preview annotations.
 */
@PreviewInLocale
@PreviewInTheme
@Composable
private fun AppFamilyPreview() {
    AppFamily(
        appList = { emptyList() },
        onItemClick = {}
    )
}
