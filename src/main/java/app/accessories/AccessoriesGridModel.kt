/*
 * A two-column grid of accessory products, built as an Epoxy model. The chainable setters each
 * call onMutation first and then store a field of the base model. addTo, handlePreBind and
 * handlePostBind together detect a model that changed after it was added or while it was bound.
 * equals and hashCode decide whether Epoxy rebinds the row.
 */
package app.accessories

import app.accessories.AccessoriesGridModelBase.AccessoriesGridHolder
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import carousel.CarouselListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel
import carousel.CarouselTouchListener

class AccessoriesGridModel_ : AccessoriesGridModelBase(), GeneratedModel<AccessoriesGridHolder> {

  /**
   * Each setter calls onMutation before writing, so Epoxy's validation can reject a change made
   * after the model was added to a controller. Each setter returns this, so calls can be chained.
   */
  fun analyticsListener(
    analyticsListener: MainScreenController.WidgetChangeListener?
  ): AccessoriesGridModel_ {
    onMutation()
    this.analyticsListener = analyticsListener
    return this
  }

  fun entities(entities: ArrayList<ProductWidgetEntity>): AccessoriesGridModel_ {
    onMutation()
    this.entities = entities
    return this
  }

  fun listener(listener: CarouselListener): AccessoriesGridModel_ {
    onMutation()
    this.listener = listener
    return this
  }

  fun logged(logged: Boolean): AccessoriesGridModel_ {
    onMutation()
    this.logged = logged
    return this
  }

  fun onTouchListener(onTouchListener: CarouselTouchListener): AccessoriesGridModel_ {
    onMutation()
    this.onTouchListener = onTouchListener
    return this
  }

  fun productId(productId: String?): AccessoriesGridModel_ {
    onMutation()
    this.productId = productId
    return this
  }

  fun title(title: String?): AccessoriesGridModel_ {
    onMutation()
    this.title = title
    return this
  }

  /**
   * Compares the model's current state with the state recorded when it was added, and fails with
   * this message if a setter ran in between.
   */
  override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: AccessoriesGridHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder: AccessoriesGridHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * addWithDebugValidation records the model's hash at add time, and both bind hooks check against
   * that record.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Listeners are compared only by whether they are set, not by instance. Handing in a new
   * listener object therefore does not make Epoxy treat the row as changed and rebind it.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is AccessoriesGridModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (entities != other.entities) {
      return false
    }
    if (productId != other.productId) {
      return false
    }
    if ((listener == null) != (other.listener == null)) {
      return false
    }
    if ((onTouchListener == null) != (other.onTouchListener == null)) {
      return false
    }
    if ((analyticsListener == null) != (other.analyticsListener == null)) {
      return false
    }
    if (widgetId != other.widgetId) {
      return false
    }
    if (draft != other.draft) {
      return false
    }
    if (logged != other.logged) {
      return false
    }
    if (title != other.title) {
      return false
    }
    if (widgetType != other.widgetType) {
      return false
    }
    if (widgetConfigType != other.widgetConfigType) {
      return false
    }
    return position == other.position
  }

  /**
   * Uses the same fields as equals, hashing each listener as 1 when set and 0 when not, so models
   * that equals calls equal also get equal hashes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode() * 31 * 31 * 31 * 31
    result = 31 * result + entities.hashCode()
    result = 31 * result + (productId?.hashCode() ?: 0)
    result = 31 * result + (if (listener != null) 1 else 0)
    result = 31 * result + (if (onTouchListener != null) 1 else 0)
    result = 31 * result + (if (analyticsListener != null) 1 else 0)
    result = 31 * result + (widgetId?.hashCode() ?: 0)
    result = 31 * result + (if (draft) 1 else 0)
    result = 31 * result + (if (logged) 1 else 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (widgetType?.hashCode() ?: 0)
    result = 31 * result + (widgetConfigType?.hashCode() ?: 0)
    result = 31 * result + position
    return result
  }

  override fun id(id: Long): AccessoriesGridModel_ {
    super.id(id)
    return this
  }

  /**
   * Detaches the inner grid from the controller's adapter when the row is recycled; bind attaches
   * it again.
   */
  override fun unbind(holder: AccessoriesGridHolder) {
    holder.recyclerView.adapter = null
  }

  override fun toString(): String {
    return "AccessoriesGridModel_{" +
        "entities=" + entities +
        ", productId=" + productId +
        ", listener=" + listener +
        ", onTouchListener=" + onTouchListener +
        ", analyticsListener=" + analyticsListener +
        ", widgetId=" + widgetId +
        ", draft=" + draft +
        ", logged=" + logged +
        ", title=" + title +
        ", widgetType=" + widgetType +
        ", widgetConfigType=" + widgetConfigType +
        ", position=" + position +
        "}" +
        super.toString()
  }

  override fun createNewHolder(parent: android.view.ViewParent): AccessoriesGridHolder = AccessoriesGridHolder()
}
