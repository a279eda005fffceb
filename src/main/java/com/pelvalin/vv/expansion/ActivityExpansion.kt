/*
 * Switches an activity's window in or out of full-screen mode by editing its layout-param flags.
 */
package com.pelvalin.vv.expansion

import android.app.Activity
import android.view.WindowManager

fun Activity.setFullscreen(fullscreen: Boolean) {
    val window = window
    val attributes = window.attributes
    // Only the fullscreen and force-not-fullscreen flags change. Other window flags are kept.
    if (fullscreen) {
        // The two branches set one flag and clear the other, so the force-not-fullscreen and
        // fullscreen flags are never set together.
        attributes.flags = (attributes.flags and WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN.inv()) or WindowManager.LayoutParams.FLAG_FULLSCREEN
    } else {
        attributes.flags = (attributes.flags or WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
    }
    // Assigning the params back to the window is what applies the edited flags.
    window.attributes = attributes
}
