/*
 * Wraps the inherited fields of DefaultVerticalSchemaItem in an Epoxy model with fluent setters;
 * each setter calls onMutation before writing, so a change after the model is added can be
 * detected. addTo registers the model with a controller, and both bind hooks then check that its
 * state still matches what was recorded at that point. Model identity for diffing comes from
 * equals and hashCode over the same fields. Holders are fresh GridModel.GridHolder instances, and
 * unbind passes each one to releaseAdapter.
 */
package app.catalog.schema;

import by.dorrinix.catalog.screen.main.controller.MainScreenController;

import carousel.CarouselTouchListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import schema.GridModel;

import java.util.List;

public final class VerticalSchemaDefaultModel extends DefaultVerticalSchemaItem implements GeneratedModel<GridModel.GridHolder> {
  
  /**
   * Called before bind. The position i is forwarded to the parent's state check so that any error
   * it raises can name the position.
   */
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, GridModel.GridHolder object, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }
  
  /**
   * Repeats the check once bind has finished, which catches mutations made during bind.
   */
  @Override
  public final void handlePostBind(GridModel.GridHolder object, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }
  
  /**
   * Registration happens in two steps: the parent's addTo, then addWithDebugValidation with the
   * same controller.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * entities keeps the caller's list object itself. Because equality and hashing go through that
   * list, editing it after addTo changes the model's state.
   */
  public final VerticalSchemaDefaultModel setEntities(List entities) {
    onMutation();
    this.entities = entities;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setListener(
      MainScreenController.MainScreenListener listener) {
    // Every setter calls onMutation() before it assigns. Keep that order when adding a property.
    onMutation();
    this.listener = listener;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setOnTouchListener(CarouselTouchListener onTouchListener) {
    onMutation();
    this.onTouchListener = onTouchListener;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setAnalyticsListener(
      MainScreenController.WidgetChangeListener analyticsListener) {
    onMutation();
    this.analyticsListener = analyticsListener;
    return this;
  }
  
  /**
   * Stored in subtitle. Note that setWidgetId, not this method, writes the field named title.
   */
  public final VerticalSchemaDefaultModel setTitle(String title) {
    onMutation();
    this.subtitle = title;
    return this;
  }
  
  /**
   * Writes hasDivider. setLogged below writes isSelected in the same way.
   */
  public final VerticalSchemaDefaultModel setDraft(boolean draft) {
    onMutation();
    this.hasDivider = draft;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setLogged(boolean logged) {
    onMutation();
    this.isSelected = logged;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setSchemaId(String schemaId) {
    onMutation();
    this.schemaId = schemaId;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setWidgetId(String id) {
    onMutation();
    this.title = id;
    return this;
  }
  
  /**
   * An int compared with == and folded into hashCode as the final addend.
   */
  public final VerticalSchemaDefaultModel setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }
  
  /**
   * description receives widgetType, and setWidgetConfigType below fills actionLabel.
   */
  public final VerticalSchemaDefaultModel setWidgetType(String widgetType) {
    onMutation();
    this.description = widgetType;
    return this;
  }
  
  public final VerticalSchemaDefaultModel setWidgetConfigType(String widgetConfigType) {
    onMutation();
    this.actionLabel = widgetConfigType;
    return this;
  }
  
  /**
   * The holder is passed to the parent's releaseAdapter; no other cleanup happens here.
   */
  @Override
  public final void unbind(GridModel.GridHolder holder) {
    super.releaseAdapter(holder);
  }

  @Override
  public final VerticalSchemaDefaultModel id(final CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Declared to return EpoxyModel, so further setters cannot be chained without a cast; the
   * CharSequence form returns this class.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  /**
   * Does not look at parent; every call returns a new GridModel.GridHolder.
   */
  @Override
  public final GridModel.GridHolder createNewHolder(android.view.ViewParent parent) {
    return new GridModel.GridHolder();
  }
  
  /**
   * The parent's equals is checked first. Listeners count only as present or absent, so replacing
   * one non-null listener with another does not make the models unequal.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VerticalSchemaDefaultModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VerticalSchemaDefaultModel that = (VerticalSchemaDefaultModel) o ;
    if ((schemaId != null ? !schemaId.equals(that.schemaId) : that.schemaId!=null)) {
      return false;
    }
    if ((entities != null ? !entities.equals(that.entities) : that.entities!=null)) {
      return false;
    }
    if ((listener == null ? 1 : 0) != (that.listener == null ? 1 : 0)) {
      return false;
    }
    if ((onTouchListener == null ? 1 : 0) != (that.onTouchListener == null ? 1 : 0)) {
      return false;
    }
    if ((analyticsListener == null ? 1 : 0) != (that.analyticsListener == null ? 1 : 0)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title!=null)) {
      return false;
    }
    if (hasDivider != that.hasDivider) {
      return false;
    }
    if (isSelected != that.isSelected) {
      return false;
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle!=null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description!=null)) {
      return false;
    }
    if ((actionLabel != null ? !actionLabel.equals(that.actionLabel) : that.actionLabel!=null)) {
      return false;
    }
    if (position != that.position) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields as equals, so equal models hash alike. Example: with every field null,
   * false or 0, the result is the parent's hash times 31 to the 16th power, wrapping on overflow.
   */
  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // four further slots that always hash as 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (schemaId != null ? schemaId.hashCode() : 0);
    result = 31 * result + (entities != null ? entities.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (onTouchListener != null ? 1 : 0);
    result = 31 * result + (analyticsListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (hasDivider ? 1 : 0);
    result = 31 * result + (isSelected ? 1 : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (actionLabel != null ? actionLabel.hashCode() : 0);
    result = 31 * result + position;
    return result;
  }
  
  /**
   * The printed names come from the setters: "widgetType=" shows description and
   * "widgetConfigType=" shows actionLabel. The parent's output follows the closing brace.
   */
  @Override
  public final String toString() {
    return "VerticalSchemaDefaultModel_{"
        + "schemaId=" + schemaId
        + ", entities=" + entities
        + ", listener=" + listener
        + ", onTouchListener=" + onTouchListener
        + ", analyticsListener=" + analyticsListener
        + ", widgetId=" + title
        + ", draft=" + hasDivider
        + ", logged=" + isSelected
        + ", title=" + subtitle
        + ", widgetType=" + description
        + ", widgetConfigType=" + actionLabel
        + ", position=" + position
        + "}" + super.toString();
  }
}
