/*
 * Provides a singleton two-argument composable function that renders the Gen1 reset instructions.
 * It passes a navigation controller built by rememberNavController with an empty navigator array.
 * The Object-typed invoke unboxes the composer and flags and delegates to the typed invoke.
 */
package com.cyvitia.topic.pairing.instruction.screens;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$Gen1ResetInstructionScreenKt$1 implements Function2 {
    public static final ComposableSingletons$Gen1ResetInstructionScreenKt$1 INSTANCE = new ComposableSingletons$Gen1ResetInstructionScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Accepts any Number for the flags and narrows it to an int.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Preview content: the reset instructions with a fresh nav controller.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Masking with 3 keeps the two low bits, and only a value of 2 with a skipping composer
        // skips. So changed 0, 1 or 3 always runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1561877254, changed, -1,
                        "com.cyvitia.topic.pairing.instruction.screens.ComposableSingletons$Gen1ResetInstructionScreenKt.lambda-1.<anonymous> (Gen1ResetInstructionScreen.kt:111)");
            }
            // rememberNavController keeps the controller in the composition, so recompositions
            // reuse it rather than building a new one.
            Gen1ResetInstructionScreenKt.Gen1ResetInstructionScreen(null, null,
                    NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0), composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
