/*
 * Builds the camera section of a sidebar in Jetpack Compose: a header picked from the camera info,
 * an optional service-plan badge and an optional "pair new" row. CameraSettings reads a CameraInfo
 * from its lambda and sends every tap through one onItemClick callback, passing a SidebarItem that
 * tells the caller which row was tapped. PlanLabel turns the member status into either a looping
 * Lottie animation, while the status is NULL, or a static plan badge. PairNewDevice draws the add
 * row. Apart from the Lottie animation state, nothing is stored here, so all the content comes
 * from the CameraInfo supplied.
 */
package com.cyvitia.app.widget.compose.sidebar.item

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.viewmodel.sidebar.CameraInfo
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun CameraSettings(
    cameraInfo: () -> CameraInfo,
    modifier: Modifier = Modifier,
    onItemClick: (SidebarItem) -> Unit,
) {
    // The lambda is called once, and every branch below reads this one snapshot, so the header,
    // badge and pair row all agree with each other.
    val info = cameraInfo()

    // The caller's modifier is chained last, after the background and fillMaxWidth, so any padding
    // it adds lands inside the coloured area.
    Column(
        modifier =
            Modifier
                .background(color = BrandTheme.color(Secondary.green100, DarkMode.cards))
                .fillMaxWidth()
                .composed { modifier },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // There is no else branch. A member role with an empty title draws no header at all. A
        // null role takes the first branch even when a title exists.
        when {
            // This default-name header has no click handler, so no settings tap is possible until
            // a member role is known.
            info.memberRole == null -> {
                BrandText(
                    text = stringResource(id = R.string.general_default_name),
                    modifier =
                        Modifier.padding(
                            bottom = Px(42).toDp(true),
                        ),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.green900),
                )
            }

            info.title.isNotEmpty() -> {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(end = Px(20).toDp())
                            .clickableWithoutRipple {
                                // The whole row is the tap target, including the arrow icon, not
                                // just the text.
                                onItemClick(SidebarItem.CameraSettings)
                            },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BrandText(
                        text = info.title,
                        style = BrandTheme.typography.h2Bold,
                        color = BrandTheme.color(Primary.green900),
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        tint = BrandTheme.color(Primary.green900),
                    )
                }

                // The plan badge only appears under a titled header; the default-name branch never
                // shows it.
                if (info.showPlanLabel) {
                    PlanLabel(
                        memberStatus = { info.memberStatus },
                        modifier = Modifier
                            .clickableWithoutRipple(info.planLabelClickable) {
                                onItemClick(SidebarItem.ServicePlan)
                            },
                    )
                }
            }
        }

        // The pair row does not depend on the header branch. It shows whenever showPairNew is set,
        // even when no header was drawn.
        if (info.showPairNew) {
            // The divider checks only the title. With memberRole null and title "Den", the
            // default-name header is drawn and the divider still appears above the pair row.
            if (info.title.isNotEmpty()) {
                HorizontalDivider(
                    modifier =
                        Modifier
                            .padding(vertical = Px(16).toDp(true))
                            .padding(end = Px(24).toDp()),
                    thickness = Px(1).toDp(true),
                    color =
                        BrandTheme.color(
                            Secondary.green700.withAlpha(0.5f),
                            Secondary.green700.withAlpha(0.3f),
                        ),
                )
            }

            PairNewDevice(onItemClick = onItemClick)
        }
    }
}

@PreviewInTheme
@PreviewInLocale
@Composable
private fun DeviceSettingsPreview() {
    // memberRole is set and the title is non-empty, so this preview takes the titled-header
    // branch.
    CameraSettings(
        cameraInfo = { CameraInfo(title = "Living Room", memberRole = CuboConstants.MemberRole.ADMIN) },
        onItemClick = {},
    )
}

@Composable
private fun PairNewDevice(
    onItemClick: (SidebarItem) -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    onItemClick(SidebarItem.PairNew)
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_cross_add))

        Spacer(modifier = Modifier.width(Px(16).toDp()))

        BrandText(
            text = stringResource(id = R.string.sidebar_pair_new),
            style = BrandTheme.typography.h4Regular,
            color = BrandTheme.color(Primary.green900),
        )
    }
}

@Composable
private fun PlanLabel(
    memberStatus: () -> MemberStatus,
    modifier: Modifier = Modifier,
) {
    // logoSrc holds a raw resource id for NULL and a drawable id for every other status, which is
    // why it carries both annotations.
    val tempStatus = memberStatus()

    // The when is an expression, so it must cover every MemberStatus. A new status will not
    // compile until it is mapped here.
    @DrawableRes
    @RawRes
    val logoSrc = when (tempStatus) {
        MemberStatus.NULL -> R.raw.anim_loading_plan
        MemberStatus.STANDARD, MemberStatus.CARE_FOR_FREE -> R.drawable.ic_plan_label_basic
        MemberStatus.PREMIUM_FOR_FREE, MemberStatus.PREMIUM -> R.drawable.ic_plan_label_premium
        MemberStatus.ULTIMATE_FOR_TRIAL, MemberStatus.ULTIMATE -> R.drawable.ic_plan_label_ultimate
    }

    // NULL is the only status mapped to a raw animation file, so only it goes to Lottie. Every
    // drawable id goes to painterResource below.
    if (memberStatus() == MemberStatus.NULL) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(logoSrc),
        )
        // The animation loops until the status leaves NULL and this branch drops out of
        // composition.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )

        // Both branches use the same width and 8px top padding and then the caller's modifier, so
        // the badge keeps its place and its click handling when the loader is swapped out.
        LottieAnimation(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .padding(top = Px(8).toDp(true))
                    .composed { modifier },
            composition = composition,
            progress = { progress },
        )
    } else {
        Icon(
            painter = painterResource(id = logoSrc),
            modifier =
                Modifier
                    .wrapContentWidth()
                    .padding(top = Px(8).toDp(true))
                    .composed { modifier },
        )
    }
}
