/*
 * Concrete Epoxy model for FilterStickerModel that adds chained setters, holder creation,
 * bind-time checks and value equality. Each setter calls onMutation() before writing the inherited
 * field. addTo registers the model with debug validation, and handlePreBind and handlePostBind
 * then check that the attributes have not changed since the model was added. equals and hashCode
 * let Epoxy diff models by title, closable and whether a listener is set.
 */
package app.shop.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class FilterStickerGeneratedModel : FilterStickerModel(), GeneratedModel<FilterStickerModel.FilterStickerHolder> {

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  fun title(title: String): FilterStickerGeneratedModel {
    // onMutation() runs before the write so Epoxy can reject changes to a model that is already
    // added to a controller; returning this allows chaining.
    onMutation()
    super.title = title
    return this
  }

  fun closable(closable: Boolean): FilterStickerGeneratedModel {
    onMutation()
    super.closable = closable
    return this
  }

  fun listener(listener: FilterStickerModel.FilterStickerListener?): FilterStickerGeneratedModel {
    onMutation()
    super.listener = listener
    return this
  }


  override fun createNewHolder(parent: ViewParent): FilterStickerModel.FilterStickerHolder {
    return FilterStickerModel.FilterStickerHolder()
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    objectToBind: FilterStickerModel.FilterStickerHolder,
    position: Int
  ) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(objectToBind: FilterStickerModel.FilterStickerHolder, position: Int) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun unbind(holder: FilterStickerModel.FilterStickerHolder) {
    super.unbind(holder)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FilterStickerGeneratedModel) return false
    if (!super.equals(other)) return false
    if (title != other.title) return false

    if (closable != other.closable) return false

    // Listeners are compared only by presence, so two stickers with different non-null listeners
    // count as equal, and a change of listener alone does not make the models differ.
    if ((listener == null) != (other.listener == null)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // four always-empty slots, each hashed as 0
    result = 31 * result
    result = 31 * result
    result = 31 * result
    result = 31 * result
    // Example with super hash s, title "" (hash 0), closable true and no listener: s·31^4, then
    // s·31^5, then s·31^6 + 1, then s·31^7 + 31.
    result = 31 * result + title.hashCode()
    result = 31 * result + (if (closable) 1 else 0)
    result = 31 * result + (if (listener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ShopFilterStickerModel_{" +
        "title=" + title +
        ", closable=" + closable +
        ", listener=" + listener +
        "}" + super.toString()
  }

  override fun id(id: Long): EpoxyModel<FilterStickerModel.FilterStickerHolder> {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): FilterStickerGeneratedModel {
    super.id(key)
    return this
  }
}
