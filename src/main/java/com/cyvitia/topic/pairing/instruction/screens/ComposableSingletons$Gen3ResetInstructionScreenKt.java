/*
 * Keeps one static composable wrapper around the Gen3 reset screen content, so callers share the
 * same instance through the field or its accessor.
 */
package com.cyvitia.topic.pairing.instruction.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$Gen3ResetInstructionScreenKt {
    @NotNull
    public static final ComposableSingletons$Gen3ResetInstructionScreenKt INSTANCE = new ComposableSingletons$Gen3ResetInstructionScreenKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1499837640,
            false, ComposableSingletons$Gen3ResetInstructionScreenKt$1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$pairing_release() {
        return lambda_1;
    }
}
