/*
 * Lists five header kinds, each carrying a headerName string fixed where the constant is declared.
 */
package com.jalvelix.anniversary.domain.models

/**
 * headerName is a constructor value, so a constant's text can only change by editing its
 * declaration here.
 */
enum class Headers (val headerName: String){
    HEADER_WITH_TRANSITION(headerName = ""),
    HEADER_WITH_DYNAMIC_SCROLL(headerName = ""),
    HEADER_WITH_DYNAMIC_SCROLL_AND_BUTTONS(headerName = ""),
    HEADER_BACK_ARROW(headerName = ""),
    HEADER_STATIC_NAME(headerName = "")
}
