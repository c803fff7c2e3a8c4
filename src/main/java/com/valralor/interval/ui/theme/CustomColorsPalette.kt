/*
 * Bundles the custom button, outline and calculator text colors, each defaulting to a getter in
 * Color.kt, so callers override only the colors they name.
 */
package com.valralor.interval.ui.theme

import androidx.compose.ui.graphics.Color

data class CustomColorsPalette(
    val redButtonColor: Color = getRedButtonColor(),
    val greenButtonColor: Color = getGreenButtonColor(),
    val blueButtonColor: Color = getBlueButtonColor(),
    val purpleButtonColor: Color = getLightPurpleButtonColor(),
    val purpleOutlineColor: Color = getLightPurpleOutlineColor(),
    val calculatorTextColor: Color = getLightCalculatorTextColor(),
)
