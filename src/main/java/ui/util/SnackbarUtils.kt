/*
 * Extensions on Activity and View that hide the soft keyboard and show bottom or top snackbars.
 * The color arguments are color resource ids, resolved with ContextCompat, and null keeps the
 * library's default background. Both snackbar kinds allow up to four lines of text.
 */
package ui.util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import by.dorrinix.catalog.R
import com.androidadvance.topsnackbar.TSnackbar
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat

fun Activity.hideKeyboard(): Unit {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = window.decorView
    // Uses the decor view's window token, so the keyboard is hidden no matter which view holds
    // focus.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}


fun Activity.showSnackbar(text: String?, color: Int?) {
    // A null text is shown as an empty message, anchored on the activity's content view.
    val snackbar = Snackbar.make(findViewById(android.R.id.content), text ?: "", Snackbar.LENGTH_SHORT)
    val view = snackbar.view
    if (color != null) {
        view.setBackgroundColor(ContextCompat.getColor(this, color))
    }
    val textView = view.findViewById<TextView>(R.id.snackbar_text)
    textView.maxLines = 4
    snackbar.show()
}

fun Activity.showSnackbar(@StringRes messageRes: Int) {
    showSnackbar(getString(messageRes), null)
}

fun Activity.showTopSnackbar(text: String?, duration: Int, host: View?, color: Int?) {
    // With no host given, the snackbar attaches to the activity content view.
    val hostView = host ?: findViewById<View>(android.R.id.content)
    val snackbar = TSnackbar.make(hostView, text ?: "", duration)
    val snackbarView = snackbar.view

    if (color != null) {
        // 6dp corner radius; at density 3.0 this is 18px. All eight values are used because each
        // of the four corners takes an x and a y radius.
        val radius = Math.round(Resources.getSystem().displayMetrics.density * 6.0f).toFloat()
        val outerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val shape = RoundRectShape(outerRadii, null, null)
        val shapeDrawable = ShapeDrawable(shape)
        shapeDrawable.paint.color = ContextCompat.getColor(this, color)
        snackbarView.background = shapeDrawable
    }

    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
    textView.textSize = 14f
    // The typeface is loaded from the asset path stored in a string resource, and this happens on
    // every call.
    val fontTypeface = Typeface.createFromAsset(resources.assets, getString(R.string.font_family_regular))
    textView.typeface = fontTypeface

    val margin = Math.round(Resources.getSystem().displayMetrics.density * 8.0f)
    val layoutParams = snackbarView.layoutParams
    // 8dp margins go on the sides and bottom only, and only for these two layout param types; any
    // other type keeps its margins.
    if (layoutParams is FrameLayout.LayoutParams) {
        layoutParams.setMargins(margin, 0, margin, margin)
    } else if (layoutParams is CoordinatorLayout.LayoutParams) {
        layoutParams.setMargins(margin, 0, margin, margin)
    }

    textView.setTextColor(Color.WHITE)
    textView.maxLines = 4
    snackbar.show()
}
