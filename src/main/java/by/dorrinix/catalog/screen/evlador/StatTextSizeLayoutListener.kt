/*
 * After its first layout, sets three stat labels to one fixed size, the smallest of their current
 * sizes. For example 14px, 12px and 16px all become 12px.
 */
package by.dorrinix.catalog.screen.evlador

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import kotlin.math.min

class StatTextSizeLayoutListener(
  private val activity: EvlaDorActivity,
) : View.OnLayoutChangeListener {

  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    // Removing itself first makes this run once; the size changes below would otherwise trigger it
    // again on the next layout.
    view.removeOnLayoutChangeListener(this)
    fun fillTextSize(view1: TextView, view2: TextView, view3: TextView) {
      val minTextSize =
        min(min(view1.textSize, view2.textSize), view3.textSize)
      // Auto-sizing is switched off first, or it would override the fixed pixel size set below.
      TextViewCompat.setAutoSizeTextTypeWithDefaults(view1, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
      TextViewCompat.setAutoSizeTextTypeWithDefaults(view3, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
      TextViewCompat.setAutoSizeTextTypeWithDefaults(view2, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
      view1.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
      view3.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
      view2.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
    }
    fillTextSize(activity.statCountView, activity.statCountContacts, activity.statCountGallery)
  }
}
