package by.dorrinix.catalog.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.a0
import by.dorrinix.catalog.R

class OnlinerSpinner(context: Context, attrs: AttributeSet) : a0(context, attrs) {

    private var linePaint: Paint? = null

    init {
        linePaint = Paint()
        // The argument is 2dp scaled by the system density; at density 3.0 it is 6.
        linePaint?.strokeWidth = fn.a_2.L1(2f * Resources.getSystem().displayMetrics.density).toFloat()
        linePaint?.color = e0.a_2.b(context, R.color.pale_grey)
        // Vertical padding is dropped while horizontal padding is kept.
        setPadding(paddingLeft, 0, paddingRight, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = 0f
        val yPosition = measuredHeight.toFloat()
        // The line runs along the bottom edge and stops 5dp short of the right side.
        val end = (measuredWidth - fn.a_2.L1(5f * Resources.getSystem().displayMetrics.density)).toFloat()
        canvas.drawLine(start, yPosition, end, measuredHeight.toFloat(), linePaint ?: Paint())
    }
}
