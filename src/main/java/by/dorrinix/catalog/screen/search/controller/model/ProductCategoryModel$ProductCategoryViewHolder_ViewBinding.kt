/*
 * Finds the TextViews with ids text_name and text_count inside the source view and assigns them to
 * the holder's name and productsCount fields. Each lookup fails if its view is missing or is not a
 * TextView. unbind() sets those fields back to null.
 */
package by.dorrinix.catalog.screen.search.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `ProductCategoryModel$ProductCategoryViewHolder_ViewBinding`(
  target: ProductCategoryModel.ProductCategoryViewHolder,
  source: View
) : Unbinder {
  @JvmField
  var target: ProductCategoryModel.ProductCategoryViewHolder? = target

  init {
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.text_name, "field 'name'"),
        R.id.text_name, "field 'name'", TextView::class.java)
    target.productsCount = Utils.castView(Utils.findRequiredView(source, R.id.text_count,
        "field 'productsCount'"), R.id.text_count, "field 'productsCount'", TextView::class.java)
  }

  /**
   * Only one call is allowed. target is cleared before the fields, so a second call finds null and
   * throws.
   */
  override fun unbind() {
    val target = this.target
        ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.name = null
    target.productsCount = null
  }
}
