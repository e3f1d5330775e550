package accessories

import app.accessories.ui.AccessoryShopModel
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel

/**
 * The generated model of the accessories screen's shop section row (AccessoryShopModel): its one
 * attribute is the accessories block whose shop the row shows.
 */
class AccessoriesSectionModel_ : AccessoryShopModel(), GeneratedModel<AccessoryShopModel.AccessoryShopHolder> {

  /**
   * The screen shows one section row, so its id is fixed.
   */
  fun assignDefaultId(): AccessoriesSectionModel_ {
    id("accessoriesSection")
    return this
  }

  fun accessories(accessories: Accessories?): AccessoriesSectionModel_ {
    onMutation()
    this.accessories = accessories
    return this
  }

  override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: AccessoryShopHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder: AccessoryShopHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun createNewHolder(parent: android.view.ViewParent): AccessoryShopHolder = AccessoryShopHolder()

  override fun equals(other: Any?): Boolean =
    other is AccessoriesSectionModel_ && super.equals(other) && accessories == other.accessories

  override fun hashCode(): Int = 31 * super.hashCode() + (accessories?.hashCode() ?: 0)

  override fun toString(): String = "AccessoriesSectionModel_{accessories=$accessories}" + super.toString()
}
