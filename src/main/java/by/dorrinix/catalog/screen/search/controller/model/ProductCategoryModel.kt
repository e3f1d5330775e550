/*
 * Declares the list item for a product category in search results. bind() fills the holder's two
 * TextViews from productCategory. The name is rendered as HTML and the product count as a plural
 * label. A click on the whole row passes the category to listener. ProductCategoryViewHolder must
 * have its views bound before bind() runs, because bind() reads them without waiting.
 */
package by.dorrinix.catalog.screen.search.controller.model

import android.text.Html
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.core.utils.Plurals
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ProductCategoryModel :
    EpoxyModelWithHolder<ProductCategoryModel.ProductCategoryViewHolder>() {

    @EpoxyAttribute
    lateinit var productCategory: ProductCategory

    @EpoxyAttribute
    var listener: Listener? = null

    override fun bind(holder: ProductCategoryViewHolder) {
        val view = holder

        val item = productCategory
        val itemListener = listener

        // The holder fields stay null until view binding has run, so a bind before that throws.
        // For example, the name "A & B\n<5" becomes "A &amp; B<br/>&lt;5" before Html.fromHtml
        // parses it. A null name produces empty text.
        val name = view.name
            ?: throw UninitializedPropertyAccessException("lateinit property name has not been initialized")
        // Line breaks become <br/>; a '<' before a digit and a bare '&' are escaped so the text parses as HTML
        name.text = item.name
            ?.replace("\n", "<br/>")
            .orEmpty()
            .replace("<(?=[0-9])".toRegex(), "&lt;")
            .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
            .let { text ->
                @Suppress("DEPRECATION")
                Html.fromHtml(text)
            }

        val productsCount = view.productsCount
            ?: throw UninitializedPropertyAccessException("lateinit property productsCount has not been initialized")
        // A missing count is formatted as 0. Choosing among the one, two, five and zero string
        // resources is left to Plurals.formatPlural.
        productsCount.text = Plurals.formatPlural(view.itemView.context, item.productsCount ?: 0,
            R.string.label_products_one, R.string.label_products_two, R.string.label_products_five, R.string.label_products_zero)

        // The listener and category are captured at bind time, so a later change to listener has
        // no effect until the next bind. A null listener makes the click do nothing.
        view.itemView.setOnClickListener {
            itemListener?.onProductCategoryClick(item)
        }
    }

    class ProductCategoryViewHolder : BaseEpoxyHolder() {
        @BindView(R.id.text_name)
        @JvmField
        var name: TextView? = null

        @BindView(R.id.text_count)
        @JvmField
        var productsCount: TextView? = null
    }

    interface Listener {
        fun onProductCategoryClick(productCategory: ProductCategory)
    }
}
