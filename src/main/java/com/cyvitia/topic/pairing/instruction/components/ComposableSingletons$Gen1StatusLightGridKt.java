/*
 * Holds one shared composable wrapper around the grid content function, so callers read the same
 * static instance through the field or its accessor.
 */
package com.cyvitia.topic.pairing.instruction.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$Gen1StatusLightGridKt {
    @NotNull
    public static final ComposableSingletons$Gen1StatusLightGridKt INSTANCE = new ComposableSingletons$Gen1StatusLightGridKt();
    @NotNull
    public static Function3<BoxScope, Composer, Integer, Unit> lambda_1 = (Function3<BoxScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(785272199,
            false, ComposableSingletons$Gen1StatusLightGridKt$1.INSTANCE);

    @NotNull
    public final Function3<BoxScope, Composer, Integer, Unit> getLambda_1$pairing_release() {
        return lambda_1;
    }
}
