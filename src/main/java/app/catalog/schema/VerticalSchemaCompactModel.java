/*
 * Builds an Epoxy model through chained setters, each of which calls onMutation, writes one
 * inherited field and returns this, so a caller can configure the model before handing it to an
 * EpoxyController through addTo. equals and hashCode cover the same fields plus whatever the
 * parent compares, and the pre- and post-bind hooks reuse the parent's check against the state
 * recorded when the model was added. Each holder is a fresh GridModel.GridHolder, and unbind gives
 * it back through releaseAdapter.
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

public final class VerticalSchemaCompactModel extends CompactVerticalSchemaItem implements GeneratedModel<GridModel.GridHolder> {
  
  /**
   * Runs just before binding. It checks that the model still matches what was recorded at add
   * time; i is the position passed along to that check.
   */
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, GridModel.GridHolder object, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }
  
  /**
   * The same check after bind returns, so a setter called from inside the bind itself is caught.
   */
  @Override
  public final void handlePostBind(GridModel.GridHolder object, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }
  
  /**
   * The parent's addTo runs first, then addWithDebugValidation receives the same controller.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * The list reference is stored as given. equals and hashCode call entities.equals and
   * entities.hashCode, so changing the list's contents later also changes the model's hash.
   */
  public final VerticalSchemaCompactModel setEntities(List entities) {
    onMutation();
    this.entities = entities;
    return this;
  }
  
  public final VerticalSchemaCompactModel setListener(
      MainScreenController.MainScreenListener listener) {
    // Every setter calls onMutation() before it assigns. Keep that order when adding a property.
    onMutation();
    this.listener = listener;
    return this;
  }
  
  public final VerticalSchemaCompactModel setOnTouchListener(CarouselTouchListener onTouchListener) {
    onMutation();
    this.onTouchListener = onTouchListener;
    return this;
  }
  
  public final VerticalSchemaCompactModel setAnalyticsListener(
      MainScreenController.WidgetChangeListener analyticsListener) {
    onMutation();
    this.analyticsListener = analyticsListener;
    return this;
  }
  
  /**
   * The value goes into subtitle, and toString prints it as "title=". The field named title is
   * filled by setWidgetId instead.
   */
  public final VerticalSchemaCompactModel setTitle(String title) {
    onMutation();
    this.subtitle = title;
    return this;
  }
  
  /**
   * draft is kept in hasDivider, and logged (next setter) in isSelected. equals compares both as
   * plain booleans.
   */
  public final VerticalSchemaCompactModel setDraft(boolean draft) {
    onMutation();
    this.hasDivider = draft;
    return this;
  }
  
  public final VerticalSchemaCompactModel setLogged(boolean logged) {
    onMutation();
    this.isSelected = logged;
    return this;
  }
  
  public final VerticalSchemaCompactModel setSchemaId(String schemaId) {
    onMutation();
    this.schemaId = schemaId;
    return this;
  }
  
  public final VerticalSchemaCompactModel setWidgetId(String id) {
    onMutation();
    this.title = id;
    return this;
  }
  
  /**
   * position is compared directly in equals and is the last term added to hashCode.
   */
  public final VerticalSchemaCompactModel setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }
  
  /**
   * widgetType is stored in description and widgetConfigType in actionLabel. toString labels them
   * with the setter names, not the field names.
   */
  public final VerticalSchemaCompactModel setWidgetType(String widgetType) {
    onMutation();
    this.description = widgetType;
    return this;
  }
  
  public final VerticalSchemaCompactModel setWidgetConfigType(String widgetConfigType) {
    onMutation();
    this.actionLabel = widgetConfigType;
    return this;
  }
  
  /**
   * Only releaseAdapter runs on the holder here; the inherited unbind is not called.
   */
  @Override
  public final void unbind(GridModel.GridHolder holder) {
    super.releaseAdapter(holder);
  }

  @Override
  public final VerticalSchemaCompactModel id(final CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Unlike the CharSequence overload, this one is declared to return EpoxyModel, so chaining a
   * setter after it needs a cast.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  /**
   * parent is ignored; each call returns a new, empty holder.
   */
  @Override
  public final GridModel.GridHolder createNewHolder(android.view.ViewParent parent) {
    return new GridModel.GridHolder();
  }
  
  /**
   * super.equals must pass before any field here is checked. The three listeners are compared only
   * by whether they are null, so two models holding different non-null listeners are still equal
   * when everything else matches.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VerticalSchemaCompactModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VerticalSchemaCompactModel that = (VerticalSchemaCompactModel) o ;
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
   * Follows equals field by field, with each set listener counting as 1. Example: if only position
   * changes from 0 to 1, the result grows by exactly 1, because position is added last with no
   * multiply after it. Overflow wraps silently in int arithmetic.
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
   * Labels follow the setter names, so "widgetId=" shows title, "draft=" shows hasDivider and
   * "title=" shows subtitle. The parent's string is appended after the closing brace.
   */
  @Override
  public final String toString() {
    return "VerticalSchemaCompactModel_{"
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
