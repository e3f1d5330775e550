/*
 * A centered square text badge with a cluster background that shows a number passed to setCount.
 */
package by.dorrinix.catalog.ui.view.pickup_point

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.text.SquareTextView
import ui.extensions.setTextAppearanceCompat
import kotlin.math.roundToInt

class ClusterView(context: Context) : SquareTextView(context) {

    init {
        setTextAppearanceCompat(R.style.LightBody1PrimaryMarker)
        setBackgroundResource(R.drawable.cluster_background)
        gravity = Gravity.CENTER
        // 10dp horizontal padding from the system density, e.g. 25px at density 2.5; no vertical
        // padding.
        val padding = (Resources.getSystem().displayMetrics.density * 10).roundToInt()
        setPadding(padding, 0, padding, 0)
    }

    fun setCount(count: Int) {
        text = count.toString()
    }
}
