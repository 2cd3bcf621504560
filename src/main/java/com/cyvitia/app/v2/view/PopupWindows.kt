/*
 * Custom ConstraintLayout that inflates the information-window layout into itself and shows either
 * a general title-and-description panel or a sensitivity panel inside an information area that
 * slides in from the bottom. Callers choose the panel with setInfoGeneralText or
 * setInfoPadSensitivity, then call toggle(true), and any tap on the view hides the area again.
 */
package com.cyvitia.app.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.cyvitia.app.R
import com.cyvitia.app.databinding.LayoutInformationWindowBinding
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.show

class PopupWindows(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var _binding: LayoutInformationWindowBinding? = null
    /**
     * Every accessor below reads through this binding, so none of them may be used before init
     * assigns it.
     */
    private val binding get() = _binding!!
    private val clGuideFrame get() = binding.guideFrameCl
    private val clInformation get() = binding.informationCl
    private val layoutGeneral get() = binding.layoutGeneral
    private val layoutSensitivity get() = binding.layoutSensitivity
    private val txtInfoTitle get() = binding.txtInfoTitle
    private val txtInfoDesc get() = binding.txtInfoDesc

    init {
        _binding = LayoutInformationWindowBinding.inflate(LayoutInflater.from(context), this, true)
        toggle(false)

        setOnClickListener {
            toggle(false)
        }
    }

    fun setInfoGeneralText(title: String, desc: String) {
        layoutGeneral.show()
        layoutSensitivity.hide()

        txtInfoTitle.text = title
        txtInfoDesc.text = desc
    }

    fun setInfoPadSensitivity() {
        layoutSensitivity.show()
        layoutGeneral.hide()
    }

    fun toggle(show: Boolean) {
        // The slide targets only the information area, so other children of the frame change
        // without this animation.
        val slide: Transition = Slide(Gravity.BOTTOM)
            .apply {
                duration = 600
                addTarget(R.id.information_cl)
            }

        // Must come before the visibility change so the frame captures the prior state and
        // animates the area in or out.
        TransitionManager.beginDelayedTransition(clGuideFrame, slide)
        clInformation.visibility = if (show) View.VISIBLE else View.GONE
    }
}
