/*
 * Supplies a singleton three-argument function that Compose calls inside a box scope to draw the
 * Gen1 status light grid with a selection handler that ignores every light. The Object-typed
 * invoke unboxes its arguments and forwards them to the typed invoke. The typed invoke either
 * skips or remembers the handler once and passes it to the grid.
 */
package com.cyvitia.topic.pairing.instruction.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$Gen1StatusLightGridKt$1 implements Function3 {
    /**
     * Single shared instance that the holder class wraps.
     */
    public static final ComposableSingletons$Gen1StatusLightGridKt$1 INSTANCE = new ComposableSingletons$Gen1StatusLightGridKt$1();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The flags arrive boxed through the generic interface, so they are read as a Number
        // before being passed on as an int.
        invoke((BoxScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Preview content: the status light grid with a selection callback that does nothing.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(BoxScope screenScope, Composer composer, int changed) {
        // The box scope receiver must be non-null, even though the body never reads it.
        Intrinsics.checkNotNullParameter(screenScope, "$this$Screen");
        // Masking with 0x11 keeps bits 0 and 4, and the body is skipped only when bit 4 alone is
        // set and the composer allows skipping. For example, changed 16 can skip, while 17 or 0
        // always runs the body.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key 785272199 matches the key the holder class uses when it wraps this
                // function.
                ComposerKt.traceEventStart(785272199, changed, -1,
                        "com.cyvitia.topic.pairing.instruction.components.ComposableSingletons$Gen1StatusLightGridKt.lambda-1.<anonymous> (Gen1StatusLightGrid.kt:111)");
            }
            // The replace group scopes the remembered slot, so the same handler instance is reused
            // across recompositions.
            composer.startReplaceGroup(-701133462);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1<Gen1StatusLight, Unit>) light -> ignoreLight(light);
                composer.updateRememberedValue(remembered);
            }
            Function1 onLightSelected = (Function1) remembered;
            composer.endReplaceGroup();
            Gen1StatusLightGridKt.Gen1StatusLightGrid(null, onLightSelected, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Rejects a null light through the parameter check and otherwise does nothing.
     */
    private static final Unit ignoreLight(Gen1StatusLight it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
