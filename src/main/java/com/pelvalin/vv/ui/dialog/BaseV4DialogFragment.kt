package com.pelvalin.vv.ui.dialog

import android.support.v4.app.DialogFragment

/**
 * Common base of the app's dialog fragments; each dialog builds its own view and window size.
 */
open class BaseV4DialogFragment : DialogFragment()
