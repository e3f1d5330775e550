package catalog.search

import android.view.ViewParent
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory

/**
 * The category row as the search list adds it: [CategorySearchItemModel] with its setters, each
 * returning this row so the calls chain.
 */
class CategoryModel : CategorySearchItemModel() {

    fun category(category: ProductCategory): CategoryModel {
        onMutation()
        productCategory = category
        return this
    }

    fun listener(listener: OnCategoryClickListener?): CategoryModel {
        onMutation()
        this.listener = listener
        return this
    }

    override fun id(id: CharSequence?): CategoryModel {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): CategorySearchViewHolder = CategorySearchViewHolder()
}
