/*
 * Top-level Compose Color constants for the app's palette; Java code reaches them as static
 * getters on the ColorKt class named by the annotation.
 */
@file:JvmName("ColorKt")

package com.jalvelix.anniversary.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * Each literal is 0xAARRGGBB, so Black30 keeps Black's RGB bytes and lowers only the leading alpha
 * byte.
 */
val Black = Color(0xFF000000)
val Black30 = Color(0x4d000000)
val White = Color(0xFFFFFFFF)
val White20 = Color(0x33ffffff)
val White50 = Color(0x80ffffff)
val RedMain = Color(0xFFE30613)
/**
 * InActiveRed has RedMain's RGB bytes with a lower alpha, so it draws as a see-through version of
 * the same red.
 */
val InActiveRed = Color(0x66e30613)
val DarkGray = Color(0xFF222222)
val DarkGray2 = Color(0xFF777777)
val DarkGray50= Color(0x80222222)

val Gray3 = Color(0xFFE0E0E0)
val LightGray =Color(0xFFF5F5F5)
val LightGray2 =Color(0xFFF0F0F0)
val LightGray3 = Color(0xFFE0E0E0)
val LightGray4 = Color(0xFFCCCCCC)
val LightGray80 = Color(0xccf0f0f0)
val BottomMenuColor = Color(0xccffffff)
val Baige =Color(0xFFF5E3C4)
val VKColor =Color(0xFF0077FF)
val OKColor =Color(0xFFFF7700)
val Orange = Color(0xFFEA6511)
