/*
 * Inflates view_sale_discount into this layout and shows a discount as a percentage with a leading
 * minus sign. The text view is bound in init, so setDiscountPercent works right after
 * construction.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DiscountBinding
import by.dorrinix.catalog.R
import ui.util.show

class SaleDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var discountSizeView: TextView

    init {
        // Inflated without attaching, then added explicitly as the only child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_sale_discount, this, false)
        addView(view)
        setUpBinding(DiscountBinding.bind(view))
    }

    private fun setUpBinding(binding: DiscountBinding) {
        discountSizeView = binding.discountText
    }

    fun setDiscountPercent(percent: Int) {
        // Uses the Unicode minus sign, so 15 shows as "−15%".
        val text = "\u2212" + percent + "%"
        discountSizeView.text = text
        // The text view is made visible whenever a discount is set.
        discountSizeView.show()
    }
}
