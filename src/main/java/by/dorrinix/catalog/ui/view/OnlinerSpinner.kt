/*
 * Spinner with no vertical padding that draws a grey underline along its bottom edge.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import by.dorrinix.catalog.R

class OnlinerSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs) {

    private var linePaint: Paint? = null

    init {
        linePaint = Paint()
        // 2 dp, rounded to whole pixels from the system display density; for example, density 2.75
        // gives 5.5, which rounds to 6 px.
        linePaint?.strokeWidth = (2f * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
        linePaint?.color = ContextCompat.getColor(context, R.color.pale_grey)
        setPadding(paddingLeft, 0, paddingRight, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = 0f
        val yPosition = measuredHeight.toFloat()
        // The line stops 5 dp short of the right edge (15 px at density 3). It lies on y =
        // measuredHeight, so only the upper half of the stroke is inside the view.
        val end = (measuredWidth - (5f * Resources.getSystem().displayMetrics.density).roundToInt()).toFloat()
        canvas.drawLine(start, yPosition, end, measuredHeight.toFloat(), linePaint ?: Paint())
    }
}
