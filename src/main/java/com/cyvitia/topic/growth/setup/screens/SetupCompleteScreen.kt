/*
 * Builds the screen shown when setup finishes: a green heading, three feature rows (safety, sleep
 * and health), a closing line, and a full-width button that navigates to Home.Activity. An outer
 * column fills the screen and holds two children. The first is a weighted column with the headings
 * and rows, and the second is the button. Because of the weight, the button sits at the bottom and
 * the content starts from the top.
 */
package com.cyvitia.topic.growth.setup.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.growth.R

/**
 * The controller defaults to the composition-local value read at call time, so a caller can pass a
 * different NavController in its place.
 */
@Composable
fun SetupCompleteScreen(
  modifier: Modifier = Modifier,
  controller: NavController = LocalNavController.current
) {
  Screen(
    modifier = modifier
  ) {
    // The align modifier comes from the content scope that Screen gives this lambda, and TopCenter
    // anchors the column there.
    Column(
      modifier = Modifier
        .align(Alignment.TopCenter)
        .fillMaxWidth()
        .fillMaxHeight()
    ) {
      // With weight(1f), this column takes all the height left once the button is measured, which
      // keeps the button pinned to the bottom edge. Without the weight, the button would sit
      // directly under the text.
      Column(
        modifier = Modifier
          .weight(1f)
          .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // The vertical paddings here use toDp(true), while the horizontal paddings below call
        // toDp() with no argument. Only a light colour is passed for this heading.
        BrandText(
          modifier = Modifier
            .padding(top = Px(124f).toDp(true), bottom = Px(48f).toDp(true)),
          text = stringResource(R.string.all_set),
          style = BrandTheme.typography.h2Bold,
          color = BrandTheme.color(
            light = Primary.green900
          ),
        )

        // This 38 Px side inset is shared by all three feature rows.
        Column(
          modifier = Modifier
            .padding(horizontal = Px(38f).toDp())
        ) {
          // Each row places an icon, then a column with the title and description, inset 24 Px and
          // centred vertically against the icon. The three rows repeat this pattern by hand, so a
          // spacing or style change must be made in each one.
          Row {
            Icon(
              painterResource(R.drawable.ic_feature_safety)
            )
            Column(
              modifier = Modifier
                .padding(start = Px(24f).toDp())
                .align(Alignment.CenterVertically)
            ) {
              BrandText(
                text = stringResource(R.string.safety),
                style = BrandTheme.typography.h6Bold,
                color = BrandTheme.color(
                  light = Neutral.grey900,
                  dark = Neutral.grey100
                )
              )
              BrandText(
                text = stringResource(R.string.safety_description),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(
                  light = Neutral.grey900,
                  dark = Neutral.grey100
                )
              )
            }
          }
          // The 40 Px top padding sits only on the second and third rows, so it makes the gaps
          // between rows and leaves none above the first.
          Row(
            modifier = Modifier
              .padding(top = Px(40f).toDp(true))
          ) {
            Icon(
              painterResource(R.drawable.ic_feature_sleep)
            )
            Column(
              modifier = Modifier
                .padding(start = Px(24f).toDp())
                .align(Alignment.CenterVertically)
            ) {
              BrandText(
                text = stringResource(R.string.sleep),
                style = BrandTheme.typography.h6Bold,
                color = BrandTheme.color(
                  light = Neutral.grey900,
                  dark = Neutral.grey100
                )
              )
              BrandText(
                text = stringResource(R.string.sleep_description),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(
                  light = Neutral.grey900,
                  dark = Neutral.grey100
                )
              )
            }
          }
          Row(
            modifier = Modifier
              .padding(top = Px(40f).toDp(true))
          ) {
            Icon(
              painterResource(R.drawable.ic_feature_health)
            )
            Column(
              modifier = Modifier
                .padding(start = Px(24f).toDp())
                .align(Alignment.CenterVertically)
            ) {
              BrandText(
                text = stringResource(R.string.health),
                style = BrandTheme.typography.h6Bold,
                color = BrandTheme.color(
                  light = Neutral.grey900,
                  dark = Neutral.grey100
                )
              )
              BrandText(
                text = stringResource(R.string.health_description),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(
                  light = Neutral.grey900,
                  dark = Neutral.grey100
                )
              )
            }
          }
        }
        // This line stays inside the weighted column, so it sits 48 Px below the last row and does
        // not move toward the button.
        BrandText(
          modifier = Modifier
            .padding(top = Px(48f).toDp(true)),
          text = stringResource(R.string.and_more),
          style = BrandTheme.typography.h4Bold,
          color = BrandTheme.color(
            light = Primary.green900
          )
        )
      }
      // Each tap calls navigate with the Home.Activity destination alone and passes no navigation
      // options.
      FilledButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.general_done),
        hierarchy = ButtonHierarchy.High,
        onClick = {
          controller.navigate(Home.Activity)
        }
      )
    }
  }
}
