/*
 * Provides a singleton two-argument composable function that renders the Gen3 reset screen
 * content. It passes the Android context read from the composition. The Object-typed invoke
 * unboxes the composer and flags and delegates to the typed invoke.
 */
package com.cyvitia.topic.pairing.instruction.screens;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$Gen3ResetInstructionScreenKt$1 implements Function2 {
    public static final ComposableSingletons$Gen3ResetInstructionScreenKt$1 INSTANCE = new ComposableSingletons$Gen3ResetInstructionScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Accepts any Number for the flags and narrows it to an int.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Preview content: the screen content using the current local context.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Masking with 3 keeps the two low bits, and only a value of 2 with a skipping composer
        // skips. Changed 0, 1 or 3 always runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1499837640, changed, -1,
                        "com.cyvitia.topic.pairing.instruction.screens.ComposableSingletons$Gen3ResetInstructionScreenKt.lambda-1.<anonymous> (Gen3ResetInstructionScreen.kt:107)");
            }
            // Consuming LocalContext ties this content to that composition local, so a change in
            // the provided context recomposes it.
            Gen3ResetInstructionScreenKt.ScreenContent(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()),
                    null, null, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
