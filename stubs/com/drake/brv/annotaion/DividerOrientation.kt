// Stand-in for BRV's DividerOrientation (com.drake.brv.annotaion): HORIZONTAL puts the divider
// between rows, GRID between rows and between columns.
package com.drake.brv.annotaion

enum class DividerOrientation {
    HORIZONTAL, GRID
}
