/*
 * Epoxy model for one carousel image, set up through chained setters and then added to a
 * controller. addTo records the model's state, and the pre- and post-bind hooks compare against
 * it, so setters must not run after adding. equals and hashCode cover the image, its size and
 * position, the widget fields and whether a touch listener is set. Epoxy diffs models with them to
 * decide which rows to rebind.
 */
package app.carousel

import app.delivery.model.UriPair
import carousel.CarouselListener
import carousel.CarouselTouchListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * The generated model of the home carousel's single image (SingleImageModelBase). Every setter
 * calls onMutation() before assigning and returns this, so setters can be chained.
 */
class CarouselItem_ : SingleImageModelBase(), GeneratedModel<SingleImageModelBase.SingleImageHolder> {

  fun setEntity(entity: UriPair): CarouselItem_ {
    onMutation()
    this.entity = entity
    return this
  }

  fun setPosition(position: Int): CarouselItem_ {
    onMutation()
    this.position = position
    return this
  }

  fun setWidth(width: Int): CarouselItem_ {
    onMutation()
    this.width = width
    return this
  }

  fun setListener(listener: CarouselListener?): CarouselItem_ {
    // onMutation runs even when a null listener leaves the field as it was.
    onMutation()
    // The controller holds its listener as nullable; a null one leaves the earlier listener set.
    if (listener != null) this.listener = listener
    return this
  }

  fun setOnTouchListener(onTouchListener: CarouselTouchListener?): CarouselItem_ {
    onMutation()
    this.touchListener = onTouchListener
    return this
  }

  fun setWidgetId(widgetId: String?): CarouselItem_ {
    onMutation()
    this.widgetId = widgetId
    return this
  }

  fun setTitle(title: String?): CarouselItem_ {
    onMutation()
    this.title = title
    return this
  }

  fun setWidgetType(widgetType: String?): CarouselItem_ {
    onMutation()
    this.widgetType = widgetType
    return this
  }

  fun setWidgetConfigType(widgetConfigType: String?): CarouselItem_ {
    onMutation()
    this.widgetConfigType = widgetConfigType
    return this
  }

  fun setWidgetPosition(widgetPosition: Int): CarouselItem_ {
    onMutation()
    this.widgetPosition = widgetPosition
    return this
  }

  override fun handlePreBind(epoxyViewHolder: EpoxyViewHolder, holder: SingleImageModelBase.SingleImageHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * The post-bind check catches a setter called from inside bind itself.
   */
  override fun handlePostBind(holder: SingleImageModelBase.SingleImageHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    // Registers first, then records the state that the bind hooks later compare against when the
    // controller validates models.
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Overridden only to return CarouselItem_, so setters can follow id in one chain.
   */
  override fun id(key: CharSequence?): CarouselItem_ {
    super.id(key)
    return this
  }

  /**
   * This overload returns the base model type, so a chain that continues after it needs a cast
   * back to CarouselItem_.
   */
  override fun id(id: Long): EpoxyModel<SingleImageModelBase.SingleImageHolder> {
    super.id(id)
    return this
  }

  override fun createNewHolder(parent: android.view.ViewParent): SingleImageModelBase.SingleImageHolder {
    return SingleImageModelBase.SingleImageHolder()
  }

  /**
   * Listeners count only as set or unset, so replacing one non-null listener with another leaves
   * two models equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarouselItem_) return false
    // The base model's fields are compared before any of this model's own.
    if (!super.equals(other)) return false
    if (entity != other.entity) return false
    if (position != other.position) return false
    if (width != other.width) return false
    // Compares presence only, matching the 0 or 1 that the hash adds for it.
    if ((touchListener == null) != (other.touchListener == null)) return false
    if (widgetId != other.widgetId) return false
    if (title != other.title) return false
    if (widgetType != other.widgetType) return false
    if (widgetConfigType != other.widgetConfigType) return false
    if (widgetPosition != other.widgetPosition) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + entity.hashCode()
    // Each step is 31 times the running value plus one field, so a running value of 10 and a
    // position of 3 give 313.
    result = 31 * result + position
    result = 31 * result + width
    result = 31 * result + (if (touchListener == null) 0 else 1)
    result = 31 * result + (widgetId?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (widgetType?.hashCode() ?: 0)
    result = 31 * result + (widgetConfigType?.hashCode() ?: 0)
    // A null widget position adds 0, the same as a position of 0.
    result = 31 * result + (widgetPosition ?: 0)
    return result
  }

  override fun toString(): String {
    // Lists this model's fields, with touchListener under the label onTouchListener, then appends
    // the base model's string.
    return "CarouselItem_{" +
        "entity=" + entity +
        ", position=" + position +
        ", width=" + width +
        ", onTouchListener=" + touchListener +
        ", widgetId=" + widgetId +
        ", title=" + title +
        ", widgetType=" + widgetType +
        ", widgetConfigType=" + widgetConfigType +
        ", widgetPosition=" + widgetPosition +
        "}" +
        super.toString()
  }
}
