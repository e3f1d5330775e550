/*
 * Reads the activity window's status bar colour each time; its alpha is computed once, lazily, on
 * first access.
 */
package com.obvozo.hauler

import android.app.Activity
import android.graphics.Color

class SystemBarsFader(private val activity: Activity) {

  private val statusBarAlpha by lazy { Color.alpha(statusBarColor) }

  private val statusBarColor: Int
    get() { return with(activity) { window.statusBarColor } }
}
