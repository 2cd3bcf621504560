/*
 * Holds a mutable rectangle as four edge values, each defaulting to zero.
 */
package com.cyvitia.domain.entity.growthtracking

data class BoundaryEntity(
        var left: Float = 0f,
        var right: Float = 0f,
        var top: Float = 0f,
        var bottom: Float = 0f,
)
