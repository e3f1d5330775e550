/*
 * Shows a discount badge by inflating view_sale_discount into this ConstraintLayout and keeping
 * its discountSize TextView. setDiscount writes the formatted text into that view.
 */
package by.dorrinix.catalog.shop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import com.bumptech.glide.d_2
import databinding.ViewSaleDiscountBinding

class SaleDiscountView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var discountSizeView: TextView

    init {
        // Inflated with attachToRoot false and added explicitly, so the returned view is the
        // layout root that the binding is bound to.
        val inflater = LayoutInflater.from(context).inflate(R.layout.view_sale_discount, this, false)
        addView(inflater)
        setUpBinding(ViewSaleDiscountBinding.bind(inflater))
    }

    private fun setUpBinding(discountBinding: ViewSaleDiscountBinding) {
        discountSizeView = discountBinding.discountSize
    }

    fun setDiscount(discount: Int?) {
        // Uses the Unicode minus sign: 15 gives "−15%" and null clears the text.
        val text = if (discount != null) "\u2212$discount%" else ""
        discountSizeView.text = text
        d_2.D2(discountSizeView)
    }
}
