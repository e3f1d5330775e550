/*
 * A square badge that shows a count as centered text on the cluster background, using a fixed text
 * style. The horizontal padding is 10 dp converted with the system density; at density 2.0 that is
 * 20 px on each side.
 */
package pickup

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.text.SquareTextView
import kotlin.math.roundToInt
import androidx.core.widget.TextViewCompat

class CountBadgeView(context: Context) : SquareTextView(context) {

    fun setCount(count: Int) {
        text = count.toString()
    }

    init {
        TextViewCompat.setTextAppearance(this, R.style.LightBody1PrimaryMarker)
        setBackgroundResource(R.drawable.cluster_background)
        gravity = Gravity.CENTER
        val padding = ((Resources.getSystem().displayMetrics.density * 10f).roundToInt())
        setPadding(padding, 0, padding, 0)
    }
}
