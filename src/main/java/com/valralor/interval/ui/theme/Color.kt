/*
 * Theme color constants and getters for button, outline, text and accent colors.
 * CustomColorsPalette takes its defaults from the button, outline and text getters, and the two
 * light-purple getters reuse the constants declared here.
 */
package com.valralor.interval.ui.theme

import androidx.compose.ui.graphics.Color
import kotlin.random.Random

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Each channel is drawn from 0 to 255 because nextInt's bound is exclusive, and this Int
 * constructor leaves alpha fully opaque.
 */
fun getRandomColor() = Color(
    Random.nextInt(256),
    Random.nextInt(256),
    Random.nextInt(256)
)

/**
 * Returns a new five-entry array on every call, while fixedColor below keeps one shared array.
 */
fun getFixedColor() = arrayOf(
    Color.Magenta,
    Color.Cyan,
    Color.Green,
    Color.Red,
    Color.Blue
)

// Named apart from getFixedColor() on the JVM, which its default getter name would clash with.
@get:JvmName("fixedColor")
val fixedColor = getFixedColor()

fun getRedButtonColor() = Color(0xFFD32F2F)

fun getGreenButtonColor() = Color(0xFF388E3C)

fun getBlueButtonColor() = Color(0xFF1976D2)

fun getLightPurpleButtonColor() = Purple80

fun getLightPurpleOutlineColor() = Purple40

fun getLightCalculatorTextColor() = Color(0xFF1C1B1F)
