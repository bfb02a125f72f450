/*
 * Fixed ARGB color constants for the theme palettes, overlays and correct/wrong status.
 */
package cu.code43w.iagric.aqua_plan.ui.theme

import androidx.compose.ui.graphics.Color

val Blue700 = Color(0xFF1976D2)
val DarkBlue700 = Color(0xFF004BA0)

val LightBlue300 = Color(0xFF4FC3F7)
val DarkLightBlue300 = Color(0xFF0093C4)

val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)
/**
 * An alpha byte of 0x66 makes this black about 40% opaque.
 */
val BlackOverlay = Color(0x66000000)
val LightBlackOverlay = Color(0x77707070)

val Correct = Color(0xFF4CAF50)
val Wrong = Color(0xFFFA483B)
