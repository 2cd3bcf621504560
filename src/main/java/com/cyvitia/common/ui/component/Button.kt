/*
 * Draws two rounded, text-labelled buttons, one filled and one outlined, plus previews of each
 * hierarchy and status combination. Each button is a Box whose modifier chain sets the
 * accessibility role, clips to a rounded shape, enables clicks only when the status allows, and
 * paints the status colours. The label's padding and text style come from the hierarchy. The
 * status lambda is called separately for the enabled flag and for each colour, so it should return
 * the same status on every call within one composition.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.ui.unit.px

/**
 * Renders a solid-background button whose colours and clickability come from status() and whose
 * size and type scale come from hierarchy; onClick fires only while status().isEnable is true.
 */
@Composable
fun FilledButton(
    text: String,
    modifier: Modifier = Modifier,
    hierarchy: ButtonHierarchy = ButtonHierarchy.Medium,
    status: @Composable () -> FilledButtonStatus = { FilledButtonStatus.enable },
    onClick: () -> Unit,
) {
    // Clip comes before clickable and background, so both the press indication and the fill are
    // cut to the 24 px rounded shape.
    Box(
        modifier = modifier
            .semantics { this.role = Role.Button }
            .clip(shape = RoundedCornerShape(24.px.toDp()))
            .clickable(enabled = status().isEnable, onClick = onClick)
            .background(color = status().containerColor),
        contentAlignment = Alignment.Center,
    ) {
        // Padding on the text, not the Box, sets the button's size around its label;
        // ButtonHierarchy.High uses h4Bold and every other hierarchy uses h6Bold.
        BrandText(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = hierarchy.horizontalPadding.toDp(),
                    vertical = hierarchy.verticalPadding.toDp(true),
                ),
            style = if (hierarchy == ButtonHierarchy.High) BrandTheme.typography.h4Bold else BrandTheme.typography.h6Bold,
            color = status().textColor,
        )
    }
}

/**
 * Each preview shows one hierarchy and status pair, with a no-op click handler.
 */
@PreviewInTheme
@Composable
fun FilledButtonMediumEnablePreview() {
    FilledButton(text = "Button", onClick = {})
}

@PreviewInTheme
@Composable
fun FilledButtonMediumDisablePreview() {
    FilledButton(text = "Button", status = { FilledButtonStatus.disable }, onClick = {})
}

@PreviewInTheme
@Composable
fun FilledButtonHighEnablePreview() {
    FilledButton(text = "Button", hierarchy = ButtonHierarchy.High, onClick = {})
}

@PreviewInTheme
@Composable
fun FilledButtonHighDisablePreview() {
    FilledButton(text = "Button", hierarchy = ButtonHierarchy.High, status = { FilledButtonStatus.disable }, onClick = {})
}

/**
 * Same layout as FilledButton, plus a 1 px border coloured by the status; its status type also has
 * an alert state, shown in the previews.
 */
@Composable
fun OutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    hierarchy: ButtonHierarchy = ButtonHierarchy.Medium,
    status: @Composable () -> OutlinedButtonStatus = { OutlinedButtonStatus.enable },
    onClick: () -> Unit,
) {
    // Clip and border both use this one radius, so the outline follows the clipped edge exactly.
    val cornerRadius = 24.0f
    // The border comes after background, so it is drawn over the fill rather than hidden by it.
    Box(
        modifier = modifier
            .semantics { this.role = Role.Button }
            .clip(shape = RoundedCornerShape(Px(cornerRadius).toDp()))
            .clickable(enabled = status().isEnable, onClick = onClick)
            .background(color = status().containerColor)
            .border(
                width = 1.px.toDp(),
                color = status().borderColor,
                shape = RoundedCornerShape(Px(cornerRadius).toDp()),
            ),
        contentAlignment = Alignment.Center,
    ) {
        BrandText(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = hierarchy.horizontalPadding.toDp(),
                    vertical = hierarchy.verticalPadding.toDp(true),
                ),
            style = if (hierarchy == ButtonHierarchy.High) BrandTheme.typography.h4Bold else BrandTheme.typography.h6Bold,
            color = status().textColor,
        )
    }
}

/**
 * These previews cover the enable, disable and alert states at Medium and High hierarchy.
 */
@PreviewInTheme
@Composable
fun OutlinedButtonMediumEnablePreview() {
    OutlinedButton(text = "Button", onClick = {})
}

@PreviewInTheme
@Composable
fun OutlinedButtonMediumDisablePreview() {
    OutlinedButton(text = "Button", status = { OutlinedButtonStatus.disable }, onClick = {})
}

@PreviewInTheme
@Composable
fun OutlinedButtonMediumAlertPreview() {
    OutlinedButton(text = "Button", status = { OutlinedButtonStatus.alert }, onClick = {})
}

@PreviewInTheme
@Composable
fun OutlinedButtonHighEnablePreview() {
    OutlinedButton(text = "Button", hierarchy = ButtonHierarchy.High, onClick = {})
}

@PreviewInTheme
@Composable
fun OutlinedButtonHighDisablePreview() {
    OutlinedButton(text = "Button", hierarchy = ButtonHierarchy.High, status = { OutlinedButtonStatus.disable }, onClick = {})
}

@PreviewInTheme
@Composable
fun OutlinedButtonHighAlertPreview() {
    OutlinedButton(text = "Button", hierarchy = ButtonHierarchy.High, status = { OutlinedButtonStatus.alert }, onClick = {})
}
