/*
 * Keeps one BottomNavBarState per composition slot across recompositions.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberBottomNavBarState(): BottomNavBarState = remember { BottomNavBarState() }
