/*
 * Wraps OrderCostModel as an Epoxy model with a chainable cost setter, id setters, a fixed layout
 * and value-based equality. Once addTo registers it with a controller, handlePreBind and
 * handlePostBind check that its state has not changed since it was added or during binding.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.ViewParent
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class OrderCostModel_ : OrderCostModel(), GeneratedModel<OrderCostModel.OrderCostHolder>,
    OrderCostModelBuilder {

  fun cost(cost: String) : OrderCostModelBuilder {
    // Tells Epoxy about the change before cost is overwritten, so edits made after the model was
    // added can be detected.
    onMutation()
    this.cost = cost
    return this
  }

  fun withId(id: Long) : OrderCostModelBuilder {
    super.id(id)
    return this
  }

  override fun id(id: Long): EpoxyModel<OrderCostModel.OrderCostHolder> {
    super.id(id)
    return this
  }

  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: OrderCostModel.OrderCostHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun createNewHolder(parent: ViewParent) = OrderCostModel.OrderCostHolder()

  override fun addTo(controllerBuilder: EpoxyController) {
    super.addTo(controllerBuilder)
    // Records the model's state when it is added; the pre-bind and post-bind checks compare
    // against this record.
    addWithDebugValidation(controllerBuilder)
  }

  override fun handlePostBind(holder: OrderCostModel.OrderCostHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun getDefaultLayout() = R.layout.order_cost_view

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is OrderCostModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Two models are equal only when the superclass state, count and cost all match.
    if (count != other.count) {
      return false
    }

    if (cost != (other.cost)) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // four further slots that always hash as zero
    result = 31 * result
    result = 31 * result
    result = 31 * result
    result = 31 * result
    // Beyond the superclass hash, only count and cost contribute, the same fields that equals
    // compares.
    result = 31 * result + count
    result = 31 * result + (cost.hashCode())
    return result
  }

  override fun unbind(holder: OrderCostModel.OrderCostHolder) {
    super.unbind(holder)
  }

  override fun toString(): String {
    // count is printed under the label quantity.
    return "OrderCostModel_{" +
        "quantity=" + count +
        ", " + "cost=" + cost +
        "}" +
        super.toString()
  }
}
