/*
 * Epoxy model for the accessories title row: a controller gives it its fixed id and adds it. It
 * has no attributes of its own, so equals, hashCode and toString defer to the base model. The bind
 * hooks only check that nothing changed after the model was added.
 */
package accessories

import app.accessories.ui.AccessoryTitleModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel

/**
 * The generated model of the accessories screen's title row (AccessoryTitleModel, no attributes).
 */
class AccessoriesTitleModel_ : AccessoryTitleModel(), GeneratedModel<AccessoryTitleModel.AccessoryTitleHolder> {

  /**
   * The screen shows one title row, so its id is fixed.
   */
  fun assignDefaultId(): AccessoriesTitleModel_ {
    id("accessoriesTitle")
    return this
  }

  override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: AccessoryTitleHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder: AccessoryTitleHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun createNewHolder(parent: android.view.ViewParent): AccessoryTitleHolder = AccessoryTitleHolder()

  override fun equals(other: Any?): Boolean = other is AccessoriesTitleModel_ && super.equals(other)

  /**
   * With no fields of its own, the hash is the base hash times 31, so a base hash of 5 gives 155
   * and two equal models always hash alike.
   */
  override fun hashCode(): Int = super.hashCode() * 31

  override fun toString(): String = "AccessoriesTitleModel_{}" + super.toString()
}
