/*
 * Concrete Epoxy model for the big carousel: chainable setters fill the fields that
 * BigCarouselBase.bind reads, and the overrides hook it into Epoxy's checks. onMutation in each
 * setter and the pre- and post-bind validation together catch a model that changed after it was
 * added to a controller or while it was being bound. equals and hashCode decide when Epoxy treats
 * two instances as the same row. unbind detaches the inner adapter so the next bind can attach it
 * again.
 */
package app.carousel

import app.delivery.model.ImagePair
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import carousel.CarouselTouchListener

class BigCarouselModel_ : BigCarouselBase(), GeneratedModel<BigCarouselBase.BigCarouselHolder> {

  /**
   * Every setter calls onMutation() before assigning and returns this, so setters can be chained.
   */
  fun entities(entities: List<ImagePair>): BigCarouselModel_ {
    onMutation()
    this.entities = entities
    return this
  }

  fun carouselListener(listener: MainScreenController.MainScreenListener): BigCarouselModel_ {
    onMutation()
    this.carouselListener = listener
    return this
  }

  fun touchListener(touchListener: CarouselTouchListener?): BigCarouselModel_ {
    onMutation()
    this.touchListener = touchListener
    return this
  }

  /**
   * Stored in listener, which bind calls through onWidgetChanged only for rows with neither draft
   * nor logged set.
   */
  fun analyticsListener(analyticsListener: MainScreenController.WidgetChangeListener?): BigCarouselModel_ {
    onMutation()
    this.listener = analyticsListener
    return this
  }

  fun widgetId(widgetId: String?): BigCarouselModel_ {
    onMutation()
    this.widgetId = widgetId
    return this
  }

  fun draft(draft: Boolean): BigCarouselModel_ {
    onMutation()
    this.draft = draft
    return this
  }

  fun logged(logged: Boolean): BigCarouselModel_ {
    onMutation()
    this.logged = logged
    return this
  }

  fun title(title: String?): BigCarouselModel_ {
    onMutation()
    this.title = title
    return this
  }

  fun widgetType(widgetType: String?): BigCarouselModel_ {
    onMutation()
    this.widgetType = widgetType
    return this
  }

  fun widgetConfigType(widgetConfigType: String?): BigCarouselModel_ {
    onMutation()
    this.widgetConfigType = widgetConfigType
    return this
  }

  fun position(position: Int): BigCarouselModel_ {
    onMutation()
    this.position = position
    return this
  }

  override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: BigCarouselBase.BigCarouselHolder, position: Int) {
    // Compares the model's current hashCode with the one recorded when it was added, and fails
    // with this message if they differ, using position to identify the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder: BigCarouselBase.BigCarouselHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records the controller and the model's hash so the later validation calls have something to
    // compare against.
    addWithDebugValidation(controller)
  }

  override fun id(key: CharSequence?): BigCarouselModel_ {
    super.id(key)
    return this
  }

  /**
   * Unlike id(CharSequence), this overload returns the EpoxyModel type, so chaining the setters
   * above after it needs a cast.
   */
  override fun id(id: Long): EpoxyModel<BigCarouselBase.BigCarouselHolder> {
    super.id(id)
    return this
  }

  override fun unbind(holder: BigCarouselBase.BigCarouselHolder) {
    // Only the inner adapter is detached; the holder's controller, layout manager and decoration
    // from bindView stay with it for reuse.
    holder.recyclerView.adapter = null
  }

  override fun createNewHolder(parent: android.view.ViewParent): BigCarouselBase.BigCarouselHolder {
    return BigCarouselBase.BigCarouselHolder()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BigCarouselModel_) return false
    if (!super.equals(other)) return false
    if (entities != other.entities) return false
    // Listeners are compared only by whether they are set, so two models holding different
    // non-null listeners are equal and Epoxy treats the row as unchanged.
    if ((carouselListener == null) != (other.carouselListener == null)) return false
    if ((touchListener == null) != (other.touchListener == null)) return false
    if ((listener == null) != (other.listener == null)) return false
    if (widgetId != other.widgetId) return false
    if (draft != other.draft) return false
    if (logged != other.logged) return false
    if (title != other.title) return false
    if (widgetType != other.widgetType) return false
    if (widgetConfigType != other.widgetConfigType) return false
    if (position != other.position) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // four slots that always hash to 0
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + 0
    // Each term uses only what equals compares, so equal models hash alike; for example
    // draft=true, logged=false adds 1 then 0, and a null title adds 0.
    result = 31 * result + (entities.hashCode())
    result = 31 * result + (if ((carouselListener == null)) 0 else 1)
    result = 31 * result + (if ((touchListener == null)) 0 else 1)
    result = 31 * result + (if ((listener == null)) 0 else 1)
    result = 31 * result + (if ((widgetId != null)) widgetId.hashCode() else 0)
    result = 31 * result + (if (draft) 1 else 0)
    result = 31 * result + (if (logged) 1 else 0)
    result = 31 * result + (if ((title != null)) title.hashCode() else 0)
    result = 31 * result + (if ((widgetType != null)) widgetType.hashCode() else 0)
    result = 31 * result + (if ((widgetConfigType != null)) widgetConfigType.hashCode() else 0)
    // position enters the hash as is, so moving the row to another position changes the hash and
    // breaks equality.
    result = 31 * result + position
    return result
  }

  override fun toString(): String {
    return "CarouselBigModel_{" +
        "entities=" + entities +
        ", listener=" + carouselListener +
        ", onTouchListener=" + touchListener +
        ", analyticsListener=" + listener +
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
}
