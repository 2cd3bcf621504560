/*
 * Shows a full-screen confirmation after a subscription purchase, using a fragment that wraps
 * Compose content in a ComposeView. The fragment gets the tier from its "subscriptionType"
 * argument string (the key SubscriptionSuccessFragmentArgs writes) or from setSubscriptionType,
 * and passes it to SubscriptionSuccessScreen. That screen picks a looping Lottie illustration and
 * a description string for the tier and pins a done button at the bottom. The host MainActivity
 * toolbar is hidden while the view exists and shown again in onDestroyView. The done button calls
 * the listener from setOnDismissListener, or starts HomeActivity when none is set.
 */
package com.cyvitia.app.v2.features.iap

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.features.MainActivity
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.app.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary

class SubscriptionSuccessFragment : V2BaseFragment() {

    /**
     * Stays ULTIMATE when neither the argument nor setSubscriptionType supplies a value; because
     * it is a plain field, changing it after composition does not by itself trigger recomposition.
     */
    private var subscriptionType: SubscriptionType = SubscriptionType.ULTIMATE
    private var onDismiss: (() -> Unit)? = null

    /**
     * Requires the host to be MainActivity: the cast throws for any other host, and also when
     * activity is null because the fragment is detached.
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
        // The string must match a SubscriptionType constant name exactly, e.g. "PREMIUM"; valueOf
        // throws IllegalArgumentException for any other value, such as "premium", and a present
        // argument overwrites a type set earlier through the setter.
        arguments?.let { args ->
            args.getString("subscriptionType")?.let { typeStr ->
                subscriptionType = SubscriptionType.valueOf(typeStr)
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionSuccessScreen(
                    type = subscriptionType,
                    onClick = remember(this@SubscriptionSuccessFragment, this) {
                        {
                            val dismiss = onDismiss
                            if (dismiss != null) {
                                dismiss()
                            } else {
                                // No listener set: go back to the home screen
                                val intent = Intent(requireContext(), HomeActivity::class.java)
                                // CLEAR_TOP finishes any activities above an existing HomeActivity
                                // in the task, so they leave the back stack instead of a new copy
                                // being stacked on top of them.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide toolbar on success screen
        setToolbarVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Show toolbar again when leaving
        setToolbarVisible(true)
    }

    /**
     * Held only on this fragment instance and not saved in arguments, so a fragment recreated by
     * the system has no listener; its button then launches HomeActivity until a listener is set
     * again.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    /**
     * Takes effect on screen only if called before onCreateView and only when no
     * "subscriptionType" argument is present, because onCreateView reads this field after the
     * argument has overwritten it.
     */
    fun setSubscriptionType(type: SubscriptionType) {
        subscriptionType = type
    }
}

@Composable
private fun BottomButton(onClick: () -> Unit) {
    // Uses the same light and dark background as the screen so the button strip blends in; the
    // 50dp bottom padding keeps the button away from the lower edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BrandTheme.color(
                    light = Secondary.green100,
                    dark = DarkMode.BG
                )
            )
            .padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 50.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = BrandTheme.color(Primary.green900)
            ),
            contentPadding = PaddingValues(
                top = 12.dp,
                bottom = 12.dp
            )
        ) {
            Text(
                text = stringResource(R.string.iap_done_button_title),
                color = BrandTheme.color(Neutral.white),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.25).sp,
                lineHeight = 24.sp
            )
        }
    }

}

/**
 * Each preview renders in light and dark mode through its two Preview annotations and leaves
 * onClick at the no-op default.
 */
@Composable
@Preview(name = "Success Ultimate - Light", showBackground = true)
@Preview(
    name = "Success Ultimate - Dark",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
private fun SubscriptionSuccessUltimatePreview() {
    BrandTheme {
        SubscriptionSuccessScreen(type = SubscriptionType.ULTIMATE)
    }
}

@Composable
@Preview(name = "Success Premium - Light", showBackground = true)
@Preview(
    name = "Success Premium - Dark",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
private fun SubscriptionSuccessPremiumPreview() {
    BrandTheme {
        SubscriptionSuccessScreen(type = SubscriptionType.PREMIUM)
    }
}

@Composable
internal fun SubscriptionSuccessScreen(
    type: SubscriptionType,
    onClick: () -> Unit = {},
) {
    // The outer column fills the screen, and the inner column takes all height left over after
    // BottomButton through weight(1f) and scrolls, so long text scrolls while the button stays
    // fixed at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = BrandTheme.color(
                    light = Secondary.green100,
                    dark = DarkMode.BG
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(66.dp))

            SuccessIllustrationSection(type = type)

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.iap_success_title),
                color = BrandTheme.color(Primary.green900),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))

            SuccessDescriptionText(type = type)
        }
        BottomButton(onClick = onClick)
    }
}

@Composable
private fun SuccessDescriptionText(type: SubscriptionType) {
    // This when covers every SubscriptionType constant, so a new constant in the enum breaks
    // compilation here and in SuccessIllustrationSection until it has its own string and
    // animations.
    val descriptionRes = when (type) {
        SubscriptionType.ULTIMATE -> R.string.iap_ultimate_iap_success_desc
        SubscriptionType.PREMIUM -> R.string.iap_success_desc
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(descriptionRes),
            color = BrandTheme.color(
                light = Neutral.grey900,
                dark = Neutral.grey300
            ),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun SuccessIllustrationSection(type: SubscriptionType) {
    val isDarkTheme = isSystemInDarkTheme()

    // Chosen from isSystemInDarkTheme: for example, PREMIUM in dark mode loads anim_premium_dark,
    // and ULTIMATE in light mode loads anim_ultimate_light.
    val animationRes = when (type) {
        SubscriptionType.ULTIMATE -> {
            if (isDarkTheme) R.raw.anim_ultimate_dark else R.raw.anim_ultimate_light
        }

        SubscriptionType.PREMIUM -> {
            if (isDarkTheme) R.raw.anim_premium_dark else R.raw.anim_premium_light
        }
    }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    // Loop the animation indefinitely
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(
            width = 321.dp,
            height = 391.dp
        )
    )
}
