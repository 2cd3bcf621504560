/*
 * Lists the four light colors that the grid's selection callback receives.
 */
package com.cyvitia.topic.pairing.instruction.components

enum class Gen1StatusLight {
    PURPLE,
    GREEN,
    YELLOW,
    BLUE
}
