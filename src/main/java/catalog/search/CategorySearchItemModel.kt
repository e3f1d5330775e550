/*
 * Binds a product category to a search result row. The category name is rendered as HTML, the
 * product count is formatted with plural strings, and a click reports the category to the
 * listener. productCategory must be set before bind runs.
 */
package catalog.search

import android.text.Html
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.core.utils.Plurals.formatPlural
import util.ViewUtils.getContext

abstract class CategorySearchItemModel : EpoxyModelWithHolder<CategorySearchItemModel.CategorySearchViewHolder>() {

    /**
     * lateinit: reading it in bind before it is assigned throws.
     */
    lateinit var productCategory: ProductCategory

    var listener: OnCategoryClickListener? = null

    override fun getDefaultLayout() = R.layout.view_category_search

    override fun bind(holder: CategorySearchViewHolder) {
        // Local copies fix the category and listener at bind time, so the click lambda uses these
        // values even if the fields change later.
        val category = productCategory
        val listener = listener

        // Escapes a '<' before a digit and any '&' that does not start an entity
        val formatText = category.name
            ?.replace("\n", "<br/>")
            .orEmpty()
            .replace(Regex("<(?=[0-9])"), "&lt;")
            .replace(Regex("&(?![^\\s]*;)"), "&amp;")

        // Newlines have already become <br/> at this point. For example, "Cups\n<5 l & more"
        // becomes "Cups<br/>&lt;5 l &amp; more", which renders as two lines.
        holder.name.text = Html.fromHtml(formatText)

        // A null productsCount is shown as 0. The four plural string ids are passed to
        // formatPlural, which picks the form to use.
        formatPlural(
            getContext(holder),
            category.productsCount ?: 0,
            R.string.label_products_one,
            R.string.label_products_two,
            R.string.label_products_five,
            R.string.label_products_zero
        ).also { holder.productsCount.text = it }

        // A click with no listener set does nothing.
        holder.itemView.setOnClickListener {
            listener?.onCategoryClick(category)
        }
    }

    class CategorySearchViewHolder : ViewHolderModel() {

        val name by viewById<TextView>(R.id.text_name)

        val productsCount by viewById<TextView>(R.id.text_count)

    }

    interface OnCategoryClickListener {

        fun onCategoryClick(productCategory: ProductCategory)

    }

}
