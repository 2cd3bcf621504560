@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.common.ui.component

import androidx.compose.runtime.Stable
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.geometry.Rect

/**
 * Estado do autofill do componente
 *
 * @param autofill - Integração de autofill do framework
 * @param autofillTree - Lista de elementos com autofill
 * @param autofillType - Tipo de autofill do componente
 * @param onAutofill - Listener para o dados recebido
 * */
@Stable
class AutofillState(
    private val autofill: Autofill?,
    autofillTree: AutofillTree,
    autofillType: AutofillType,
    onAutofill: (String) -> Unit
) {
    /**
     * Each instance adds its node to the tree at construction.
     */
    private val autofillNode = AutofillNode(
        autofillTypes = listOf(autofillType),
        onFill = onAutofill
    )

    init {
        autofillTree += autofillNode
    }

    /**
     * Suggestions are requested when focus is gained and cancelled when it is lost. If autofill is
     * null, both do nothing.
     */
    internal fun checkNodeOnFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            autofill?.requestAutofillForNode(autofillNode)
        } else {
            autofill?.cancelAutofillForNode(autofillNode)
        }
    }

    /**
     * The framework uses this box to place suggestions, so it should be updated whenever the
     * field's layout moves.
     */
    internal fun setAutoFillPosition(rect: Rect) {
        autofillNode.boundingBox = rect
    }
}
