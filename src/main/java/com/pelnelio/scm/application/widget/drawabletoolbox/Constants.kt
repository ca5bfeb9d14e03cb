/*
 * Holds a single shared default color constant in a companion object.
 */
package com.pelnelio.scm.application.widget.drawabletoolbox

class Constants {

    companion object {
        const val DEFAULT_COLOR = -0x459738
    }
}
