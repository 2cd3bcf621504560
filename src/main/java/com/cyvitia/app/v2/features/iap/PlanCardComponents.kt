/*
 * Builds the Compose cards for the in-app purchase plan screen. BasicPlanCard, PremiumPlanCard and
 * UltimatePlanCard each turn a MemberStatus and caller callbacks into a PlanInfo and a
 * CurrentPlanStatus, then hand both to ServiceCard. ServiceCard lays out an optional status
 * header, the price block or plan icon, a tick-marked feature list, a compare link and an optional
 * action button. StatusHeader, PlanPriceTagline, ServiceIcons, DynamicButton and BestValueBadge
 * are the pieces it places, and getPlanIconResource picks plan artwork from a title string. No
 * state is kept, so every visible choice is recomputed from the arguments and the system theme on
 * each recomposition.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyvitia.app.R
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.CuboAiPlans
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary

/**
 * Fill for an unselected card, with one value for the light theme and one for the dark theme;
 * ServiceCard uses it whenever isSelected is false.
 */
@Composable
fun getCardBackgroundColor(): Color =
    BrandTheme.color(light = Neutral.white, dark = DarkMode.cards)

/**
 * Fill for a selected card; ServiceCard pairs it with the 2dp border it adds in the same case.
 */
@Composable
fun getCardSelectedColor(): Color =
    BrandTheme.color(light = Secondary.green100, dark = Neutral.grey900)

/**
 * Renders one plan from a PlanInfo in a fixed order: a status header chosen by currentPlanStatus,
 * then either PlanPriceTagline or an icon row, the features, a compare link for non-basic plans,
 * and a button when buttonText is set. Every callback is optional, and a null one leaves its
 * control inert instead of failing.
 */
@Composable
fun ServiceCard(
    planInfo: PlanInfo,
    isSelected: Boolean = false,
    currentPlanStatus: CurrentPlanStatus = CurrentPlanStatus.NONE,
    expiryDate: String? = null,
    onClick: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
    onInfoIconClick: (() -> Unit)? = null,
    onCompareClick: ((String) -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    // Attached only when onClick is given, so the default null leaves the card
                    // with no click target. PremiumPlanCard and UltimatePlanCard always pass a
                    // lambda; BasicPlanCard passes none.
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                }
            )
            .then(
                if (isSelected) {
                    // The border uses the same 16dp radius as the card shape, so the outline
                    // follows the rounded corners rather than drawing square ones.
                    Modifier.border(
                        width = 2.dp,
                        color = BrandTheme.color(
                            light = Primary.green900
                        ),
                        shape = RoundedCornerShape(16.dp)
                    )
                } else {
                    Modifier
                }
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) getCardSelectedColor() else getCardBackgroundColor()
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Status Header (只在 currentPlanStatus != NONE 時顯示)
            when (currentPlanStatus) {
                // The Basic header passes a null rightText with showInfoIcon true, and
                // StatusHeader shows the info icon only when no right text is present.
                CurrentPlanStatus.BASIC_CURRENT -> {
                    val statusDesc = stringResource(id = R.string.iap_state_desc)
                    StatusHeader(
                        leftText = statusDesc,
                        rightText = null,
                        showInfoIcon = true,
                        backgroundColor = BrandTheme.color(
                            light = Neutral.grey500
                        ).copy(alpha = 0.4f),
                        onInfoIconClick = onInfoIconClick
                    )
                }
                CurrentPlanStatus.PREMIUM_CURRENT,
                CurrentPlanStatus.ULTIMATE_CURRENT -> {
                    // Within this branch, any status other than PREMIUM_CURRENT is
                    // ULTIMATE_CURRENT. The plan colour is later drawn at 40% alpha behind the
                    // header.
                    val planColor = if (currentPlanStatus == CurrentPlanStatus.PREMIUM_CURRENT) {
                        BrandTheme.color(
                            light = CuboAiPlans.Premium
                        )
                    } else {
                        BrandTheme.color(
                            light = CuboAiPlans.Ultimate
                        )
                    }
                    val statusDesc = stringResource(id = R.string.iap_state_desc)
                    // With no expiry date the right side of the header stays empty, because
                    // showInfoIcon is false in this branch as well.
                    val validDateText = expiryDate?.let { date ->
                        stringResource(id = R.string.iap_valid_date, date)
                    }
                        StatusHeader(
                            leftText =  statusDesc,
                            rightText = validDateText,
                            showInfoIcon = false,
                            backgroundColor = planColor.copy(alpha = 0.4f),
                            onInfoIconClick = null
                        )
                }
                CurrentPlanStatus.NONE -> {
                    // 不顯示 status header
                }
            }

            // Section 1: Plan Info (title/price, subtitle, features)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The price layout needs both price and period. Premium and Ultimate always supply
                // a period, so a null priceText is what sends them to the icon-only row below.
                // Null subtitle or description become empty strings.
                if (planInfo.price != null && planInfo.period != null) {
                    // 有價格的模式
                    PlanPriceTagline(
                        title = planInfo.title,
                        price = planInfo.price,
                        period = planInfo.period,
                        subtitle = planInfo.subtitle ?: "",
                        description = planInfo.description ?: ""
                    )

                } else {
                    // No price: plan icon, plus the subtitle for the basic plan
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This is the same title-based icon lookup that PlanPriceTagline uses.
                        // Titles other than the two exact matches in getPlanIconResource get the
                        // basic icon for the current theme.
                        Image(
                            painter = painterResource(getPlanIconResource(planInfo.title)),
                            contentDescription = planInfo.title,
                            modifier = Modifier.height(30.dp),
                            contentScale = ContentScale.Fit
                        )

                        // SpaceBetween pushes the basic subtitle to the right edge. For every
                        // other plan type, the icon is the only child in this row.
                        if (planInfo.type == PlanType.BASIC) {
                            Text(
                                text = stringResource(R.string.iap_basic_plan_subtitle),
                                color = BrandTheme.color(light = Neutral.grey500),
                                fontSize = 12.sp,
                            )
                        }
                    }
                }

                // Gap between the plan heading area and the feature list; it is applied in both
                // the priced and the icon-only layouts.
                Spacer(modifier = Modifier.height(16.dp))

                // Features List
                planInfo.features.forEach { feature ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The tick is 24dp wide and is followed by a 4dp gap, which gives the 28dp
                        // indent the compare link reuses below.
                        ServiceIcons()
                        Spacer(modifier = Modifier.width(4.dp))
                        // weight(1f) gives the text all width left after the tick and gap, so long
                        // feature lines wrap within the card.
                        Text(
                            text = feature,
                            color = BrandTheme.color(light = Neutral.grey700, dark = Neutral.grey300),
                            fontSize = 15.sp,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                // Section 2: Compare Button (non-basic plans only)
                if (planInfo.type != PlanType.BASIC) {
                    Spacer(modifier = Modifier.height(8.dp))


                    // The row is clickable even when onCompareClick is null, and the safe call
                    // then does nothing. The callback receives the enum name in lower case; for
                    // example, PlanType.PREMIUM gives "premium".
                    Row(
                        modifier = Modifier.clickable {
                            onCompareClick?.invoke(planInfo.type.name.lowercase())
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 28dp equals the 24dp tick icon plus the 4dp spacer in each feature row,
                        // so the link text lines up under the feature text.
                        Spacer(modifier = Modifier.width(28.dp))
                        Text(
                            text = stringResource(id = R.string.iap_general_compare_btn),
                            color = BrandTheme.color(light = Primary.green900),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The arrow has no content description, so accessibility services read
                        // only the link text beside it.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = BrandTheme.color(light = Primary.green900)
                        )
                    }

                }

                // Dynamic Button
                if (planInfo.buttonText != null) {
                    // The button appears only for a non-null buttonText. BasicPlanCard always sets
                    // it to null; the Premium and Ultimate cards set it to null when the member
                    // already holds that tier or a higher one.
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null onButtonClick turns the lambda into a no-op. CenterHorizontally is
                    // resolved through the enclosing Column scope, so the button is centred while
                    // the rest of the column stays start-aligned.
                    DynamicButton(
                        text = planInfo.buttonText,
                        onClick = { onButtonClick?.invoke() },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                }
            }
        }
    }
}

/**
 * Tick mark drawn at the start of each feature row. It is 24dp wide, dark on the light theme and
 * light on the dark theme.
 */
@Composable
fun ServiceIcons() {
    Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
    ) {
        Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_icon_tick),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = BrandTheme.color(
                        light = Neutral.grey900,
                        dark = Neutral.grey100
                )
        )
    }
}

// Status Header Component
@Composable
fun StatusHeader(
    leftText: String,
    rightText: String? = null,
    showInfoIcon: Boolean = false,
    backgroundColor: Color,
    onInfoIconClick: (() -> Unit)? = null
) {
    // Only the top corners are rounded, matching the card's 16dp radius, because the header sits
    // flush against the card's top edge with the plan section directly below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween keeps the left text at the start and pushes the optional right item to the
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = leftText,
                color = BrandTheme.color(light = Neutral.black, dark = Neutral.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // rightText takes precedence over the info icon. If both are set, only the text shows;
            // if neither is set, the right side is empty.
            if (rightText != null) {
                Text(
                    text = rightText,
                    color = BrandTheme.color(light = Neutral.black, dark = Neutral.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            } else if (showInfoIcon) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_icon_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .then(
                            if (onInfoIconClick != null) {
                                // The icon is tappable only when a callback is given.
                                // BasicPlanCard forwards its own onInfoIconClick, which defaults
                                // to null.
                                Modifier.clickable { onInfoIconClick() }
                            } else {
                                Modifier
                            }
                        ),
                    tint = BrandTheme.color(light = Neutral.black, dark = Neutral.white)
                )
            }
        }
    }
}

/**
 * Title, price and tagline block for a plan that has both a price and a period. ServiceCard always
 * passes all five values, so the defaults apply only to calls that omit arguments.
 */
@Composable
fun PlanPriceTagline(
    title: String = "Premium",
    price: String = "$ 108",
    period: String = "/mo up",
    subtitle: String = "購買攝影機即享首年免費",
    description: String = "每天只要三張濕紙巾的錢"
) {
    Column(
            modifier = Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // Title and Price Row
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Plan icon
            Image(
                painter = painterResource(getPlanIconResource(title)),
                contentDescription = title,
                modifier = Modifier.height(30.dp),
                contentScale = ContentScale.Fit
            )

            // Price section
            Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
            ) {

                // Both texts align by baseline, so the 24sp price and the 12sp period sit on one
                // text line despite their different sizes. The row's Bottom alignment then affects
                // only children without a baseline rule.
                Text(
                        text = price,
                        modifier = Modifier.alignByBaseline(),
                        color = BrandTheme.color(
                                light = Neutral.grey900,
                                dark = Neutral.white
                        ),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                )
                Text(
                        text = period,
                        modifier = Modifier.alignByBaseline(),
                        color = BrandTheme.color(
                                light = Neutral.grey900,
                                dark = Neutral.white
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                )
            }

        }

        Spacer(modifier = Modifier.height(4.dp))

        // Subtitle and description row
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {

                // The subtitle is capped at 162dp so it wraps instead of crowding the description.
                // Together with the 32dp spacer, it uses at most 194dp before the flexible gap.
                Text(
                        text = subtitle,
                        modifier = Modifier.widthIn(max = 162.dp),
                        color = BrandTheme.color(
                                light = Neutral.grey900,
                                dark = Neutral.white
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.width(32.dp))

            // This weighted spacer takes whatever width is left, pushing the description to the
            // right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                    text = description,
                    color = BrandTheme.color(
                            light = Neutral.grey500
                    ),
                    fontSize = 12.sp,
                    textAlign = TextAlign.End
            )
        }
    }
}

/**
 * The Basic plan is built without price, period or button. ServiceCard therefore shows the icon
 * row, the basic subtitle and two features, with no compare link.
 */
@Composable
fun BasicPlanCard(
    currentPlan: MemberStatus? = MemberStatus.STANDARD,
    onInfoIconClick: (() -> Unit)? = null
) {

    val basicPlan = PlanInfo(
            type = PlanType.BASIC,
                title = stringResource(id = R.string.premium_basic), // Localized title
            features = listOf(
                    stringResource(id = R.string.iap_basic_feature_basic),
                    stringResource(id = R.string.iap_basic_feature_cry_cough),
            ),
            buttonText = null
    )

    // Only STANDARD marks Basic as the current plan. A null currentPlan or any other status
    // produces no header.
    val currentPlanSuffix = when (currentPlan) {
        MemberStatus.STANDARD -> CurrentPlanStatus.BASIC_CURRENT
        else -> CurrentPlanStatus.NONE
    }

    ServiceCard(
            planInfo = basicPlan,
            onInfoIconClick = onInfoIconClick,
            currentPlanStatus = currentPlanSuffix
    )
}

// Ultimate Plan Card
@Composable
fun UltimatePlanCard(
        isSelected: Boolean = false,
        currentPlan: MemberStatus? = MemberStatus.STANDARD,
        expiryDate: String? = null,
        priceText: String? = "$ 166",
        isTrial: Boolean = false,
        onClick: () -> Unit = {},
        onButtonClick: () -> Unit = {},
        onCompareClick: ((String) -> Unit)? = {}
) {

    // The button is hidden for ULTIMATE and ULTIMATE_FOR_TRIAL. Every other status, null included,
    // gets the trial label when isTrial is true and the upgrade label otherwise.
    val buttonText = if (currentPlan != MemberStatus.ULTIMATE
            && currentPlan != MemberStatus.ULTIMATE_FOR_TRIAL) {
        if (isTrial) stringResource(R.string.iap_start_trial_btn) else stringResource(R.string.iap_upgrade_btn)
    } else {
        null
    }

    // A null priceText makes ServiceCard drop the price layout and show the plan icon row instead.
    val ultimatePlan = PlanInfo(
            type = PlanType.ULTIMATE,
                    title = stringResource(id = R.string.ultimate_ultimate), // Localized title
                    price = priceText,
                    period = stringResource(id = R.string.iap_per_month), // Localized period
                    subtitle = stringResource(id = R.string.iap_ultimate_plan_subtitle), // Localized subtitle
                    description = stringResource(id = R.string.iap_ultimate_plan_price_subtitle), // Localized description
            features = listOf(
                    stringResource(id = R.string.iap_ultimate_feature_mw),
                    stringResource(id = R.string.iap_ultimate_feature_highlights),
                    stringResource(id = R.string.iap_ultimate_feature_lullaby),
                    stringResource(id = R.string.iap_ultimate_feature_sa),
            ),
            buttonText = buttonText
    )

    // The Box stacks the badge on top of the card. The card is always given NONE, so no status
    // header is drawn whatever currentPlan is. expiryDate is passed on, but ServiceCard reads it
    // only in the PREMIUM_CURRENT and ULTIMATE_CURRENT branch.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // 主要的 Card
        ServiceCard(
            planInfo = ultimatePlan,
            isSelected = isSelected,
            currentPlanStatus = CurrentPlanStatus.NONE,
            expiryDate = expiryDate,
            onClick = onClick,
            onButtonClick = onButtonClick,
            onCompareClick = onCompareClick
        )

        // Best Value Badge
        BestValueBadge(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(x = 0.dp, y = (-8).dp) // 負值讓 badge 超出卡片範圍
        )
    }

}

// Premium Plan Card
@Composable
fun PremiumPlanCard(
        isSelected: Boolean = false,
        currentPlan: MemberStatus? = MemberStatus.STANDARD,
        expiryDate: String? = null,
        priceText: String? = "$ 108",
        onClick: () -> Unit = {},
        onButtonClick: () -> Unit = {},
        onCompareClick: ((String) -> Unit)? = {}
) {

    // Same layout data as the Ultimate card, but with Premium strings. The button shows for a null
    // currentPlan and for any status other than the four checked below.
    val premiumPlan = PlanInfo(
            type = PlanType.PREMIUM,
                    title = stringResource(id = R.string.premium_premium), // Localized title
                    price = priceText,
                    period = stringResource(id = R.string.iap_per_month), // Localized period
                    subtitle = stringResource(id = R.string.iap_premium_plan_subtitle), // Localized subtitle
                    description = stringResource(id = R.string.iap_premium_plan_price_subtitle), // Localized description
            features = listOf(
                    stringResource(id = R.string.iap_premium_feature_mw),
                    stringResource(id = R.string.iap_premium_feature_highlights),
                    stringResource(id = R.string.iap_premium_feature_lullaby),
                    stringResource(id = R.string.iap_service_items_nighttime_sa),
            ),
            buttonText = if (currentPlan != MemberStatus.ULTIMATE &&
                            currentPlan != MemberStatus.ULTIMATE_FOR_TRIAL &&
                            currentPlan != MemberStatus.PREMIUM &&
                            currentPlan != MemberStatus.PREMIUM_FOR_FREE) {
                stringResource(id = R.string.iap_upgrade_btn)
            } else null // 如果已經是 Premium、Ultimate 或 Ultimate Trial，隱藏按鈕
    )

    // PREMIUM and PREMIUM_FOR_FREE both mark this card as current. That draws the Premium-tinted
    // header, with the expiry date on the right when one is given.
    val currentPlanSuffix = when (currentPlan) {
        MemberStatus.PREMIUM, MemberStatus.PREMIUM_FOR_FREE -> CurrentPlanStatus.PREMIUM_CURRENT
        else -> CurrentPlanStatus.NONE
    }

    ServiceCard(
        planInfo = premiumPlan,
        isSelected = isSelected,
        currentPlanStatus = currentPlanSuffix,
        expiryDate = expiryDate,
        onClick = onClick,
        onButtonClick = onButtonClick,
        onCompareClick = onCompareClick
    )
}

// Best Value Badge
@Composable
fun BestValueBadge(modifier: Modifier = Modifier) {
    // The two offsets add together. With UltimatePlanCard's modifier, (0, -8) plus this (-4, 4)
    // places the badge 4dp left of and 4dp above the card's top-start corner.
    Box(
        modifier = modifier.offset(x = (-4).dp, y = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        Image(
                painter = painterResource(id = R.drawable.ic_badge_best_value),
                contentDescription = stringResource(id = R.string.iap_ultimate_plan_tag),
                modifier = Modifier
                        .width(89.dp)
                        .height(30.dp),
                contentScale = ContentScale.Fit
        )
    }
}

// Dynamic Button Component
@Composable
fun DynamicButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
) {
    // Fixed 33dp height with a single line of text, so a long label is cut off instead of growing
    // the button.
    Button(
            onClick = onClick,
            modifier = modifier
                    .height(33.dp),
            colors = ButtonDefaults.buttonColors(
                    containerColor = BrandTheme.color(
                            light = Primary.green900
                    )
            ),
            shape = RoundedCornerShape(24.dp),
            contentPadding = PaddingValues(
                    horizontal = 24.dp,
            )
    ) {
        // The label reuses the card fill colours from getCardBackgroundColor: white on the light
        // theme and the dark card colour on the dark theme.
        Text(
                text = text,
                color = BrandTheme.color(
                        light = Neutral.white,
                        dark = DarkMode.cards
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
        )
    }
}

@Composable
fun getPlanIconResource(planName: String): Int {
    return when {
        planName == "Ultimate" -> R.drawable.ic_plan_ultimate
        planName == "Premium" -> R.drawable.ic_plan_premium
        // Any other plan gets the basic icon matching the system theme
        isSystemInDarkTheme() -> R.drawable.ic_plan_basic_dark
        else -> R.drawable.ic_plan_basic_light
    }
}
