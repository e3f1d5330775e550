/*
 * Epoxy-style generated subclass of the category skeleton model. It adds value equality over the
 * category list, debug checks that the model is not changed after being added, a setter that
 * reports mutation, and a fixed id. Because categories is lateinit, equality, hashing and printing
 * read it through a helper that yields null when it is unset.
 */
package shop.models2

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import java.util.ArrayList

class ShopCategoriesSkeletonGeneratedModel : ShopCategoriesSkeletonModel(),
    GeneratedModel<ShopCategoriesSkeletonModel.ShopCategoriesSkeletonHolder> {

    // categories is lateinit in the parent and may not be set yet
    private fun categoriesOrNull(): List<ShopCategory>? =
        try {
            categories
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShopCategoriesSkeletonGeneratedModel) return false
        if (!super.equals(other)) return false

        // Two models whose categories are both unset compare equal here, since both sides yield
        // null.
        if (categoriesOrNull() != other.categoriesOrNull()) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // With super.hashCode() = h and no categories, the result is h multiplied by 31 five
        // times.
        var result = super.hashCode()
        // four unused listener slots, each contributing 0
        repeat(4) { result = 31 * result }
        result = 31 * result + (categoriesOrNull()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopProductsSkeletonCategoriesModel_{" +
                "categories=" + categoriesOrNull() +
                "}" + super.toString()
    }

    override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: ShopCategoriesSkeletonHolder, position: Int) {
        // Epoxy compares the model's current hash with the one recorded when it was added and
        // throws if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: ShopCategoriesSkeletonHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun unbind(holder: ShopCategoriesSkeletonHolder) {
        // Removes the tiles on unbind so a recycled holder starts empty.
        holder.container.removeAllViews()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun id(id: Long): EpoxyModel<ShopCategoriesSkeletonModel.ShopCategoriesSkeletonHolder> = apply {
        super.id(id)
    }

    fun setCategories(x: ArrayList<ShopCategory>) =
        apply {
            // onMutation runs before the field changes so Epoxy can reject edits to a model
            // already added to a controller.
            onMutation()
            this.categories = x
        }

    fun setSkeletonId(): ShopCategoriesSkeletonGeneratedModel {
        // Every skeleton built this way shares one string id.
        id("categories_skeleton")
        return this
    }

    override fun createNewHolder(parent: android.view.ViewParent) = ShopCategoriesSkeletonHolder()
}
