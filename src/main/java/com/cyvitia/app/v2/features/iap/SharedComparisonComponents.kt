/*
 * Composable pieces for a plan comparison table whose value columns run Ultimate, Premium, Basic
 * from left to right. SharedComparisonTableHeader labels the columns, SharedCategoryHeader opens a
 * group of features, and SharedFeatureRow lays out one feature with a value per plan. Each value
 * is drawn by SharedFeatureValueDisplay as a tick, a dash or a string. getCategoryColors returns a
 * header color and a row background color per FeatureCategory, which fit the color parameters of
 * SharedCategoryHeader and SharedFeatureRow.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyvitia.app.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.CuboAiPlans
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary

/**
 * Width of each of the three value cells in a feature row, so the value block is 3 × 64 + 2 × 8
 * spacing = 208.dp wide.
 */
private val FeatureValueColumnWidth = 64.dp
private val IconSize = 24.dp
private val CrownIconSize = 16.dp
/**
 * The crown slot keeps this fixed width even when no crown is drawn, so the value columns start at
 * the same x position in every row.
 */
private val CrownColumnWidth = 16.dp
private val FeatureRowVerticalPadding = 8.dp
private val CategoryHeaderPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)

/**
 * Draws a full-width band filled with the given color. The title is always grey900, whatever the
 * band color.
 */
@Composable
fun SharedCategoryHeader(
    title: String,
    color: Color
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .padding(CategoryHeaderPadding)
    ) {
        Text(
            text = title,
            color = BrandTheme.color(Neutral.grey900),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Rounds only the top corners, so the header forms the top edge of a card. Arrangement.End pushes
 * the labels to the right side, above where the value columns sit.
 */
@Composable
fun SharedComparisonTableHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(BrandTheme.color(DarkMode.BG, Neutral.grey900))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label order must match the value order passed to SharedFeatureRow (ultimate, premium,
        // basic), or columns would be mislabelled.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            SharedPlanHeaderText(
                stringResource(R.string.ultimate_ultimate),
                BrandTheme.color(CuboAiPlans.Ultimate)
            )
            SharedPlanHeaderText(
                stringResource(R.string.premium_premium),
                BrandTheme.color(CuboAiPlans.Premium)
            )
            SharedPlanHeaderText(
                stringResource(R.string.premium_basic),
                BrandTheme.color(Neutral.grey300)
            )
        }
    }
}

/**
 * The name takes the leftover width, then a crown slot, then three fixed-width value cells. Set
 * roundedBottom on the last row to round the card's bottom corners.
 */
@Composable
fun SharedFeatureRow(
    featureName: String,
    ultimateValue: FeatureValue,
    premiumValue: FeatureValue,
    basicValue: FeatureValue,
    backgroundColor: Color,
    roundedBottom: Boolean = false
) {
    // Only ultimateValue decides the crown; crowns on premiumValue or basicValue are ignored. For
    // example, Text with showCrown = true in the ultimate column shows the crown, while
    // Unavailable never does. Because this when is an expression with no else, it compiles only
    // while these three cases cover every FeatureValue.
    val showCrown =
        when (ultimateValue) {
            is FeatureValue.Available -> ultimateValue.showCrown
            is FeatureValue.Text -> ultimateValue.showCrown
            is FeatureValue.Unavailable -> false
        }

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .then(
                    if (roundedBottom) {
                        // The clip comes before background in the chain, so the fill itself gets
                        // rounded corners. Clipping after the background would leave square
                        // painted corners.
                        Modifier.clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                    } else {
                        // A bare Modifier adds nothing, so unrounded rows pass through then()
                        // unchanged.
                        Modifier
                    }
                ).background(backgroundColor)
                .padding(horizontal = 0.dp, vertical = FeatureRowVerticalPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name whatever width remains after the fixed columns, so long
            // names wrap instead of pushing the value columns sideways.
            Text(
                text = featureName,
                fontSize = 15.sp,
                color = BrandTheme.color(Neutral.grey700),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp, end = 4.dp)
            )
            Box(
                modifier = Modifier.width(CrownColumnWidth),
                contentAlignment = Alignment.Center
            ) {
                if (showCrown) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_icon_crown_16),
                        contentDescription = null,
                        modifier = Modifier.size(CrownIconSize),
                        tint = Color.Unspecified
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SharedFeatureValueDisplay(
                    value = ultimateValue,
                    modifier = Modifier.width(FeatureValueColumnWidth)
                )
                SharedFeatureValueDisplay(
                    value = premiumValue,
                    modifier = Modifier.width(FeatureValueColumnWidth)
                )
                SharedFeatureValueDisplay(
                    value = basicValue,
                    modifier = Modifier.width(FeatureValueColumnWidth)
                )
            }
        }
    }
}

/**
 * Centers one plan's value inside the given modifier. SharedFeatureRow passes a 64.dp width here.
 */
@Composable
fun SharedFeatureValueDisplay(
    value: FeatureValue,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Available becomes a dark tick, Unavailable a lighter grey dash, and Text its string
        // resource in bold.
        when (value) {
            is FeatureValue.Available -> {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_icon_tick),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                    tint = BrandTheme.color(Neutral.grey900)
                )
            }
            is FeatureValue.Unavailable -> {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_icon_dash),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                    tint = BrandTheme.color(Neutral.grey700)
                )
            }
            is FeatureValue.Text -> {
                // The text has no width of its own, so within a 64.dp cell a long string wraps
                // onto centered lines.
                Text(
                    text = stringResource(value.valueRes),
                    color = BrandTheme.color(Neutral.grey900),
                    textAlign = TextAlign.Center,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Has no fixed width. Its spacing comes only from the 16.dp spacedBy in the table header.
 */
@Composable
private fun SharedPlanHeaderText(
    title: String,
    color: Color
) {
    Text(
        text = title,
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * Each category pairs a 300 shade for its header with a 100 shade of the same hue for its rows.
 * For example, SLEEP gives green300 and green100. The when is returned as an expression, so a new
 * FeatureCategory value will not compile until it gets a branch here.
 */
@Composable
fun getCategoryColors(category: FeatureCategory): CategoryColors {
    return when (category) {
        FeatureCategory.SAFETY -> {
            CategoryColors(
                headerColor = BrandTheme.color(Secondary.pink300),
                rowBackgroundColor = BrandTheme.color(Secondary.pink100)
            )
        }
        FeatureCategory.SLEEP -> {
            CategoryColors(
                headerColor = BrandTheme.color(Secondary.green300),
                rowBackgroundColor = BrandTheme.color(Secondary.green100)
            )
        }
        FeatureCategory.MEMORY -> {
            CategoryColors(
                headerColor = BrandTheme.color(Secondary.yellow300),
                rowBackgroundColor = BrandTheme.color(Secondary.yellow100)
            )
        }
        FeatureCategory.HEALTH -> {
            CategoryColors(
                headerColor = BrandTheme.color(Secondary.blue300),
                rowBackgroundColor = BrandTheme.color(Secondary.blue100)
            )
        }
    }
}
