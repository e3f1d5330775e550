/*
 * Concrete Epoxy model for the titled small carousel: chainable setters fill the fields that
 * SmallCarouselBase.bind reads, and the overrides connect it to Epoxy's change checks. Setters
 * call onMutation, addTo records the model's state, and handlePreBind and handlePostBind check
 * that this state did not change before or during bind. equals and hashCode decide when Epoxy sees
 * two instances as the same row. unbind detaches the inner adapter so the next bind can reattach
 * it.
 */
package app.carousel

import app.delivery.model.ImagePair
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import carousel.CarouselTouchListener

class SmallCarouselModel_ : SmallCarouselBase(), GeneratedModel<SmallCarouselBase.SmallCarouselHolder> {

  /**
   * Each setter calls onMutation() before assigning and returns this, so setters can be chained.
   */
  fun entities(entities: List<ImagePair>): SmallCarouselModel_ {
    onMutation()
    this.entities = entities
    return this
  }

  /**
   * Takes a MainScreenListener and stores it as the CarouselListener that the carousel controller
   * receives in bind.
   */
  fun carouselListener(listener: MainScreenController.MainScreenListener): SmallCarouselModel_ {
    onMutation()
    this.carouselListener = listener
    return this
  }

  fun touchListener(touchListener: CarouselTouchListener?): SmallCarouselModel_ {
    onMutation()
    this.touchListener = touchListener
    return this
  }

  /**
   * Stored in listener and called through onWidgetChanged only for rows where neither draft nor
   * logged is set.
   */
  fun analyticsListener(analyticsListener: MainScreenController.WidgetChangeListener?): SmallCarouselModel_ {
    onMutation()
    this.listener = analyticsListener
    return this
  }

  fun widgetId(widgetId: String?): SmallCarouselModel_ {
    onMutation()
    this.widgetId = widgetId
    return this
  }

  fun draft(draft: Boolean): SmallCarouselModel_ {
    onMutation()
    this.draft = draft
    return this
  }

  fun logged(logged: Boolean): SmallCarouselModel_ {
    onMutation()
    this.logged = logged
    return this
  }

  fun title(title: String?): SmallCarouselModel_ {
    onMutation()
    this.title = title
    return this
  }

  fun widgetType(widgetType: String?): SmallCarouselModel_ {
    onMutation()
    this.widgetType = widgetType
    return this
  }

  fun widgetConfigType(widgetConfigType: String?): SmallCarouselModel_ {
    onMutation()
    this.widgetConfigType = widgetConfigType
    return this
  }

  fun position(position: Int): SmallCarouselModel_ {
    onMutation()
    this.position = position
    return this
  }

  override fun handlePreBind(epoxyViewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: SmallCarouselBase.SmallCarouselHolder, position: Int) {
    // Compares the current hashCode with the one recorded in addTo and fails with this message if
    // they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder: SmallCarouselBase.SmallCarouselHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Stores the controller and hash that the pre- and post-bind checks compare against.
    addWithDebugValidation(controller)
  }

  override fun id(key: CharSequence?): SmallCarouselModel_ {
    super.id(key)
    return this
  }

  /**
   * This overload returns the EpoxyModel type, so chaining the setters after it needs a cast,
   * unlike id(CharSequence).
   */
  override fun id(id: Long): EpoxyModel<SmallCarouselBase.SmallCarouselHolder> {
    super.id(id)
    return this
  }

  override fun unbind(holder: SmallCarouselBase.SmallCarouselHolder) {
    // Only the adapter is cleared; the controller, layout manager and decoration set in bindView
    // stay with the holder.
    holder.recyclerView.adapter = null
  }

  override fun createNewHolder(parent: android.view.ViewParent): SmallCarouselBase.SmallCarouselHolder {
    return SmallCarouselBase.SmallCarouselHolder()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SmallCarouselModel_) return false
    if (!super.equals(other)) return false
    if (entities != other.entities) return false
    // Listeners count only by being set or not, so replacing one non-null listener with another
    // leaves the models equal, and Epoxy does not rebind the row for that change.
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
    // Every term mirrors a field in equals, so equal models hash alike; for instance draft=false,
    // logged=true adds 0 then 1, and a null widgetType adds 0.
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
    // A different position gives a different hash and breaks equality, even when everything else
    // matches.
    result = 31 * result + position
    return result
  }

  override fun toString(): String {
    return "CarouselSmallModel_{" +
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
