/*
 * Holds the sidebar's camera header: its title, whether the pair-new and plan-label controls
 * appear, and the member's role and status.
 */
package com.cyvitia.app.v2.viewmodel.sidebar

import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.MemberStatus

data class CameraInfo(
    val title: String = "",
    val showPairNew: Boolean = true,
    val showPlanLabel: Boolean = true,
    val planLabelClickable: Boolean = true,
    val memberRole: CuboConstants.MemberRole? = null,
    val memberStatus: MemberStatus = MemberStatus.NULL
)
