package com.solmevio.navixy.gpstracker.util.theme

enum class ThemeMode {
    LIGHT,
    DARK
}
