/*
 * Provides View utilities for enabling, showing, hiding and styling views. enable and disable pair
 * the enabled flag with full or half alpha. fadeIn and fadeOut run a 150 ms alpha animation only
 * when the view is not already in the target visibility. The other functions tint, restyle or
 * focus single widgets.
 */
package ui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation.AnimationRepeatListener
import by.dorrinix.catalog.R
import by.dorrinix.ui.text.PriceEditText
import ui.util.gone
import ui.util.show

/**
 * Half alpha marks the view as inactive. enable undoes both the flag and the dimming.
 */
fun disable(view: View) {
    view.setEnabled(false)
    view.setAlpha(0.5f)
}

fun enable(view: View) {
    view.setEnabled(true)
    view.setAlpha(1.0f)
}

fun fadeOut(view: View) {
    // Skips the animation when the visibility is already 8, so repeated calls on a hidden view do
    // nothing.
    if (view.getVisibility() != 8) {
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.setDuration(150L)
        animation.setAnimationListener(object : AnimationRepeatListener() {
            override fun onAnimationEnd(animation: Animation?) {
                gone(view)
            }

            override fun onAnimationStart(animation: Animation?) {
                gone(view)
            }
        })
        view.startAnimation(animation)
    }
}

fun isGone(view: View): Boolean {
    return view.getVisibility() == 8
}

fun isVisible(view: View): Boolean {
    return view.getVisibility() == 0
}

fun setButtonBackgroundColor(view: Button, i: Int) {
    // mutate() gives this view its own drawable state, so recoloring it does not change other
    // views that share the same background resource.
    val mutate = view.getBackground().mutate()
    if (mutate is ShapeDrawable) {
        mutate.getPaint().setColor(i)
        view.setBackground(mutate)
    } else if (mutate is GradientDrawable) {
        mutate.setColor(i)
        view.setBackground(mutate)
    } else if (mutate is ColorDrawable) {
        mutate.setColor(i)
        view.setBackground(mutate)
    } else {
        // Any other drawable type is colored through a tint list instead of a direct color change.
        view.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}

/**
 * setBackgroundResource can replace the view's padding with padding taken from the new drawable.
 * Saving the four values first and setting them again afterwards keeps the layout unchanged.
 */
fun setBackgroundResourcePreservePadding(view: View, i: Int) {
    val paddingLeft = view.getPaddingLeft()
    val paddingTop = view.getPaddingTop()
    val paddingRight = view.getPaddingRight()
    val paddingBottom = view.getPaddingBottom()
    view.setBackgroundResource(i)
    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun setCheckBoxTint(view: CompoundButton) {
    // A ColorStateList uses the first state set that matches. The first set here gives grey_600,
    // and the second gives blue_a400.
    view.setButtonTintList(ColorStateList(arrayOf(intArrayOf(-16842912), intArrayOf(16842912)), intArrayOf(ContextCompat.getColor(view.context, R.color.grey_600), ContextCompat.getColor(view.context, R.color.blue_a400))))
}

/**
 * Does nothing when the box is already in the requested state.
 */
fun setCheckedIfChanged(checkBox: CheckBox, z: Boolean) {
    if (checkBox.isChecked != z) {
        checkBox.setChecked(z)
        // Jumps the drawable straight to its new state so the box shows the final look without a
        // transition.
        checkBox.jumpDrawablesToCurrentState()
    }
}

fun setSelectableBackground(view: TextView) {
    val typedValue = TypedValue()
    // If the theme does not define the attribute, resourceId stays 0, and setBackgroundResource(0)
    // then removes the background.
    view.getContext().getTheme().resolveAttribute(16843534, typedValue, true)
    view.setBackgroundResource(typedValue.resourceId)
}

/**
 * A null string hides the view. Otherwise the view is shown, the paint flag is OR-ed in so
 * existing flags are kept, and the text is set.
 */
fun setStrikethroughText(view: TextView, str: String?) {
    if (str != null) {
        show(view)
        view.setPaintFlags(view.getPaintFlags() or 16)
        view.setText(str)
        return
    }
    gone(view)
}

fun showKeyboard(view: PriceEditText, context: Context) {
    val inputMethodManager =
        context.getSystemService("input_method") as InputMethodManager
    // The view has to hold focus before showSoftInput, because the input method attaches to the
    // focused view.
    view.requestFocus()
    inputMethodManager.showSoftInput(view, 1)
}

fun fadeIn(view: View) {
    // Mirrors fadeOut. It is skipped when the visibility is already 0, and otherwise animates
    // alpha from 0 to 1 over 150 ms.
    if (view.getVisibility() != 0) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.setDuration(150L)
        animation.setAnimationListener(object : AnimationRepeatListener() {
            override fun onAnimationEnd(animation: Animation?) {
                show(view)
            }

            override fun onAnimationStart(animation: Animation?) {
                show(view)
            }
        })
        view.startAnimation(animation)
    }
}
