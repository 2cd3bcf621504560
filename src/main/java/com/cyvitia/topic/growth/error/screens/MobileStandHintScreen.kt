/*
 * Renders a hint screen with an illustration, a centred title and a description above a single
 * full-width OK button. The outer column stacks two inner columns: a weighted one for the content
 * and an unweighted one for the button. Tapping OK navigates to the Home activity destination
 * through the NavController parameter, which defaults to LocalNavController's current value. All
 * visible text comes from string resources, and the description is first run through
 * SpannedBuilder.
 */
package com.cyvitia.topic.growth.error.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.SpannedBuilder
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.growth.R

@Composable
fun MobileStandHintScreen(
    controller: NavController = LocalNavController.current,
) {
    Screen {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column whatever height is left after the button column is
            // measured. Arrangement.Center then centres the image and texts in that space, so the
            // button ends up below the content.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // ContentScale.FillWidth scales the drawable to the width of its square box while
                // keeping its aspect ratio, so a non-square image may leave empty space or
                // overflow vertically.
                Image(
                    painter = painterResource(id = R.drawable.img_figure_camera_stand),
                    contentDescription = "Mobile stand figure",
                    modifier = Modifier
                        .size(Px(240).toDp(true))
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )

                BrandText(
                    text = stringResource(R.string.setup_error_mobile_stand_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Px(8).toDp(true)),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.blue900),
                    textAlign = TextAlign.Center,
                )

                // Unlike the title, the description resource is passed through
                // SpannedBuilder.buildForCompose, and BrandText displays that result rather than
                // the raw string.
                BrandText(
                    text = SpannedBuilder.buildForCompose(
                        stringResource(R.string.setup_error_mobile_stand_desc_android)
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Px(32).toDp(true)),
                    style = BrandTheme.typography.body1Regular,
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    textAlign = TextAlign.Center,
                )
            }
            // This column has no weight, so it keeps its natural height under the weighted content
            // column.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // navigate is called with no popUpTo or other options, so this screen stays on the
                // back stack beneath the Home destination.
                FilledButton(
                    text = stringResource(R.string.general_ok),
                    modifier = Modifier
                        .fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    onClick = { controller.navigate(Home.Activity) }
                )
            }
        }
    }
}
