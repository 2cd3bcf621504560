/*
 * Keeps one static composable wrapper around the Gen1 reset instructions content, so callers share
 * the same instance through the field or its accessor.
 */
package com.cyvitia.topic.pairing.instruction.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$Gen1ResetInstructionScreenKt {
    @NotNull
    public static final ComposableSingletons$Gen1ResetInstructionScreenKt INSTANCE = new ComposableSingletons$Gen1ResetInstructionScreenKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1561877254,
            false, ComposableSingletons$Gen1ResetInstructionScreenKt$1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$pairing_release() {
        return lambda_1;
    }
}
