/*
 * Shows a full-screen Compose page that presents a seven-day trial as a three-step timeline, with
 * a pinned upgrade button below it. The fragment hosts the UI in a ComposeView and hides the host
 * activity's toolbar while its view exists, then restores the toolbar when the view is torn down.
 * UltimateTrialScreen lays out a scrolling column of UltimateLogoSection, a heading and
 * TrialStepsSection above BottomButton. TrialStepsSection builds the TrialStep list and pairs each
 * step with a drawn timeline dot before passing it to TrialStepCard, which resolves the strings.
 * Tapping the button runs the onBack callback, which the fragment wires to the activity's back
 * handling.
 */
package com.cyvitia.app.v2.features.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.v2.features.MainActivity
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyvitia.app.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import java.time.LocalDate

class UltimateTrialFragment : V2BaseFragment() {

    /**
     * Toggles both the toolbar and the spacer reserved for it, so hiding the toolbar leaves no
     * blank band above the content. The cast requires the fragment to be attached to a
     * MainActivity; any other host, or no host at all, throws.
     */
    private fun setToolbarVisible(isVisible: Boolean) {
        val mainActivity = activity as MainActivity
        mainActivity.greenBgToolbarRoot.mToolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
        mainActivity.toolbarSpace.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code with no layout inflation, and all UI comes from
        // UltimateTrialScreen. The back callback reaches the activity through requireActivity, so
        // it must only run while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                UltimateTrialScreen(
                    onBack = {
                        requireActivity().onBackPressed()
                    })
            }
        }
    }

    /**
     * Restores the toolbar that onViewCreated hid. Doing this on view destruction rather than
     * fragment destruction keeps the two calls paired even when the fragment stays on the back
     * stack and its view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setToolbarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the toolbar once the view exists. The screen applies its own status-bar padding,
        // so its content takes over the space the toolbar leaves.
        setToolbarVisible(false)
    }
}

// ---------------------------------------------------------------------------
// Sub-composables
// ---------------------------------------------------------------------------

/** Fixed bottom area with the call-to-action button. */
@Composable
private fun BottomButton(onClick: () -> Unit) {
    // The background comes before the navigation-bar inset padding, so the fill colour runs under
    // the navigation bar while the button sits above it. The fixed padding is then added on top of
    // that inset.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(BrandTheme.color(light = Secondary.green100, dark = DarkMode.BG))
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = BrandTheme.color(light = Primary.green900),
                    contentColor = BrandTheme.color(light = Neutral.white, dark = Neutral.black),
                ),
            contentPadding = PaddingValues(vertical = 12.dp),
        ) {
            Text(
                text = stringResource(R.string.iap_upgrade),
                fontWeight = FontWeight.SemiBold,
                fontSize = 17.sp,
            )
        }
    }
}

/** Card showing a trial step's icon, title and description. */
@Composable
private fun TrialStepCard(
    step: TrialStep,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(step.titleResId)
    // When descriptionArgs is set, its items are spread as format arguments into the string
    // resource; otherwise the plain string is read. For the day-seven step the list is month then
    // day, so a trial ending on 17 March passes 3 and 17. The argument types must match the
    // resource's placeholders.
    val description =
        step.descriptionArgs
            ?.let { stringResource(step.descriptionResId, *it.toTypedArray()) }
            ?: stringResource(step.descriptionResId)

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = BrandTheme.color(light = Neutral.white, dark = DarkMode.cards),
            ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Step title + icon row
            Row(
                modifier = Modifier.fillMaxWidth().height(32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The drawable must be a vector resource, because it is loaded as an ImageVector.
                val icon = ImageVector.vectorResource(step.iconRes)
                // Color.Unspecified turns tinting off so the icon keeps its own colours. The title
                // also serves as the icon's content description.
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = title,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey300),
                )
            }

            // Step description
            Text(
                text = description,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey300),
            )
        }
    }
}

/**
 * Timeline section showing the three trial steps, each anchored to a color-coded dot.
 */
@Composable
private fun TrialStepsSection() {
    // remember keeps the list, and the end date inside it, for as long as this composable stays in
    // composition. Recomposition therefore does not recompute the date, but leaving and
    // re-entering the screen does.
    val steps =
        remember {
            // The trial is treated as ending seven days after the device's current local date:
            // opened on 10 March, it yields 17 March.
            val trialEndDate = LocalDate.now().plusDays(7)
            listOf(
                TrialStep(
                    titleResId = R.string.iap_trial_today,
                    descriptionResId = R.string.iap_trial_today_desc,
                    iconRes = R.drawable.ic_icon_crown_32,
                ),
                TrialStep(
                    titleResId = R.string.iap_trial_d5,
                    descriptionResId = R.string.iap_trial_d5_desc,
                    iconRes = R.drawable.ic_icon_notification,
                ),
                TrialStep(
                    titleResId = R.string.iap_trial_d7,
                    descriptionResId = R.string.iap_trial_d7_desc,
                    iconRes = R.drawable.ic_icon_schedule,
                    descriptionArgs = listOf(trialEndDate.monthValue, trialEndDate.dayOfMonth),
                ),
            )
        }

    val lineColor = BrandTheme.color(light = Secondary.green700)
    // Holds one colour per step, read by position in the drawing code below. It needs at least as
    // many entries as there are steps, or drawing a later dot fails with an index error.
    val dotColors =
        listOf(
            BrandTheme.color(light = Secondary.green300),
            BrandTheme.color(light = Secondary.green700),
            BrandTheme.color(light = Primary.green900),
        )

    // The 16dp gap between rows is part of the distance that the fixed-length connector lines must
    // bridge.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        steps.forEachIndexed { index, step ->
            Box(contentAlignment = Alignment.TopStart) {
                // Timeline dot + connector line drawn behind a small box
                Box(
                    modifier =
                        Modifier
                            .size(14.dp)
                            .align(Alignment.CenterStart)
                            .drawBehind {
                                // The 14dp box puts the centre 7dp in from each edge, so a 7dp
                                // radius makes the dot fill the box exactly. drawBehind does not
                                // clip, so the lines below can reach far outside the box.
                                val center = Offset(size.width / 2, size.height / 2)
                                val radius = 7.dp.toPx()
                                drawCircle(color = dotColors[index], radius = radius)

                                // The connector length is fixed rather than measured from the card
                                // height. Step 0 draws only downward from its dot's bottom edge,
                                // step 1 draws both ways, and step 2 draws only upward to its top
                                // edge. Each segment reaches 75dp (7 + 68) from its dot's centre,
                                // so adjacent segments join when neighbouring dot centres are at
                                // most 150dp apart. Indexes above 2 draw no line.
                                val lineHeight = 68.dp.toPx()
                                val strokeWidth = 1.dp.toPx()
                                when (index) {
                                    0 ->
                                        drawLine(
                                            color = lineColor,
                                            start = Offset(center.x, center.y + radius),
                                            end = Offset(center.x, center.y + radius + lineHeight),
                                            strokeWidth = strokeWidth,
                                        )
                                    1 ->
                                        drawLine(
                                            color = lineColor,
                                            start = Offset(center.x, center.y - radius - lineHeight),
                                            end = Offset(center.x, center.y + radius + lineHeight),
                                            strokeWidth = strokeWidth,
                                        )
                                    2 ->
                                        drawLine(
                                            color = lineColor,
                                            start = Offset(center.x, center.y - radius - lineHeight),
                                            end = Offset(center.x, center.y - radius),
                                            strokeWidth = strokeWidth,
                                        )
                                }
                            },
                )

                // The 28dp start padding clears the 14dp dot and leaves a 14dp gap. The card sets
                // the row height, and the dot, aligned CenterStart, sits at the card's vertical
                // middle.
                TrialStepCard(
                    step = step,
                    modifier = Modifier.padding(start = 28.dp),
                )
            }
        }
    }
}

/** Ultimate plan logo group: logo + plan image below. */
@Composable
private fun UltimateLogoSection() {
    // Centres the logo, fixed at 100dp, above the plan image, which keeps its intrinsic size.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo_ultimate),
            contentDescription = stringResource(id = R.string.iap_state_ultimate),
            modifier = Modifier.size(100.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_plan_ultimate),
            contentDescription = stringResource(id = R.string.iap_state_ultimate),
        )
    }
}

// ---------------------------------------------------------------------------
// Screen
// ---------------------------------------------------------------------------

/**
 * Ultimate Trial screen — shows the trial timeline and the bottom call-to-action button.
 *
 * @param onBack Called when the bottom button is tapped.
 */
@Composable
private fun UltimateTrialScreen(onBack: () -> Unit = {}) {
    // The root background is drawn before the status-bar inset padding, so the colour fills behind
    // the status bar while the content starts below it.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(BrandTheme.color(light = Secondary.green100, dark = DarkMode.BG))
                .windowInsetsPadding(WindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Scrollable content area
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding applied after verticalScroll lies inside the scrolling content, so the 24dp
            // side margins and these spacers scroll along with it.
            Spacer(modifier = Modifier.height(24.dp))

            UltimateLogoSection()

            Spacer(modifier = Modifier.height(29.dp))

            // Centre alignment takes effect when the heading wraps onto several lines.
            Text(
                text = stringResource(id = R.string.iap_ultimate_trial_faq_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey300),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(29.dp))

            TrialStepsSection()
        }

        // Because it sits outside the weighted scrolling column, the button keeps its full height
        // at the bottom. The column above takes the remaining space and scrolls when the timeline
        // is taller than that space.
        BottomButton(onBack)
    }
}

// ---------------------------------------------------------------------------
// Previews
// ---------------------------------------------------------------------------

@Preview(name = "Ultimate Trial - Light", showBackground = true)
@Preview(name = "Ultimate Trial - Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun UltimateTrialScreenPreview() {
    // Renders the screen inside BrandTheme twice, once in the default mode and once in night mode,
    // so the light and dark colour pairs can be compared. onBack keeps its empty default.
    BrandTheme {
        UltimateTrialScreen()
    }
}
