/*
 * Wraps Compose content in MaterialTheme with the shared typography and shapes. It picks the dark
 * or light palette from the system setting unless the caller passes darkTheme.
 */
package cu.code43w.iagric.aqua_plan.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Only primary, secondary, error and onError are set; every other slot keeps Material's dark
 * defaults.
 */
private val DarkColorPalette = darkColors(
    primary = DarkBlue700,
    secondary = DarkLightBlue300,
    error = Wrong,
    onError = White
)

/**
 * Both palettes share the same error colors, so error styling looks the same in either mode.
 */
private val LightColorPalette = lightColors(
    primary = Blue700,
    secondary = LightBlue300,
    error = Wrong,
    onError = White
)

@Composable
fun SeguimientoMaquinasTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
