/*
 * Models a subtitle row of the order info screen as a list item bound to
 * R.layout.order_subtitle_view. The header can come from a resource id or from text. Alongside it
 * sit error messages, an error icon flag, an edit flag, a listener and a SubtitleType. Most
 * setters call onMutation first, so the parent can catch a change made after the model joins a
 * controller. equals and hashCode cover nine fields plus the parent's state and count the listener
 * only by presence, and addTo records that state for the bind hooks to recheck.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

public class OrderSubtitleModel_ extends OrderSubtitleModel implements GeneratedModel<OrderSubtitleModel.OrderSubtitleHolder>, OrderSubtitleModelBuilder {

  public OrderSubtitleModel_() {
    super();
  }

  @Override
  public OrderSubtitleModelBuilder setErrors(List<String> errorMessages) {
    onMutation();
    // The list is kept by reference, so editing it after the model is added changes hashCode and
    // can trip the bind-time check.
    this.errorMessages = errorMessages;
    return this;
  }

  @Override
  public OrderSubtitleModelBuilder setIsError(boolean showErrorIcon) {
    onMutation();
    this.showErrorIcon = showErrorIcon;
    return this;
  }

  /**
   * Like id(long) below, but returns the builder type so a setter chain can continue.
   */
  public OrderSubtitleModelBuilder setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderSubtitleModelBuilder setListener(OrderSubtitleModel.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public OrderSubtitleModelBuilder setTextRes(int headerRes) {
    // headerRes and headerText are separate fields, both compared in equals; setting one does not
    // clear the other.
    onMutation();
    this.headerRes = headerRes;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderSubtitleModel.OrderSubtitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Sets the model id from the given key.
   */
  @Override
  public OrderSubtitleModelBuilder setDescription(CharSequence descriptionText) {
    id(descriptionText);
    return this;
  }

  @Override
  public OrderSubtitleModelBuilder setIds(Number... ids) {
    // Passes every number to the parent's id(Number...), which turns them into one long id.
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderSubtitleModel.OrderSubtitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OrderSubtitleModel.OrderSubtitleHolder createNewHolder(ViewParent parent) {
    return new OrderSubtitleModel.OrderSubtitleHolder();
  }

  @Override
  public void unbind(OrderSubtitleModel.OrderSubtitleHolder holder) {
    // Nothing to release on unbind.
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_subtitle_view;
  }

  @Override
  public OrderSubtitleModelBuilder setSubtitleType(OrderSubtitleModel.SubtitleType subtitleType) {
    onMutation();
    this.subtitleType = subtitleType;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderSubtitleModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderSubtitleModel_ that = (OrderSubtitleModel_) o;
    if (headerRes != that.headerRes) {
      return false;
    }
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) {
      return false;
    }
    if (descriptionRes != that.descriptionRes) {
      return false;
    }
    if (showErrorIcon != that.showErrorIcon) {
      return false;
    }
    if (errorIconRes != that.errorIconRes) {
      return false;
    }
    if (hasEditAction != that.hasEditAction) {
      return false;
    }
    // List equality compares the elements in order, so two distinct list objects holding the same
    // messages match.
    if (errorMessages != null ? !errorMessages.equals(that.errorMessages) : that.errorMessages != null) {
      return false;
    }
    // Presence-only check: different non-null listeners do not make the models differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (subtitleType != null ? !subtitleType.equals(that.subtitleType) : that.subtitleType != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four zero terms, each of which only multiplies the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The int fields enter the hash unchanged; for example, a headerRes of 5 adds 5 at this step
    // before the next multiplication by 31.
    result = 31 * result + headerRes;
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    result = 31 * result + descriptionRes;
    result = 31 * result + (showErrorIcon ? 1 : 0);
    result = 31 * result + errorIconRes;
    result = 31 * result + (hasEditAction ? 1 : 0);
    result = 31 * result + (errorMessages != null ? errorMessages.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (subtitleType != null ? subtitleType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels differ from several fields: headerRes prints as text, headerText as textString,
    // descriptionRes as description, showErrorIcon as isError, errorIconRes as errorDrawable,
    // hasEditAction as canEdit and errorMessages as errors.
    return "OrderSubtitleModel_{" +
        "text=" + headerRes +
        ", textString=" + headerText +
        ", description=" + descriptionRes +
        ", isError=" + showErrorIcon +
        ", errorDrawable=" + errorIconRes +
        ", canEdit=" + hasEditAction +
        ", errors=" + errorMessages +
        ", listener=" + listener +
        ", subtitleType=" + subtitleType +
        "}" + super.toString();
  }

  @Override
  public OrderSubtitleModelBuilder setTextString(CharSequence headerText) {
    onMutation();
    this.headerText = headerText;
    return this;
  }

  @Override
  public OrderSubtitleModelBuilder setCanEdit(boolean hasEditAction) {
    onMutation();
    this.hasEditAction = hasEditAction;
    return this;
  }
}
