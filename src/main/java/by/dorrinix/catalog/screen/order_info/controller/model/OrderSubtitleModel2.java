/*
 * Epoxy list model for a subtitle row on the order screen. It carries a text resource, a text, a
 * fixed description resource, an error flag and icon, plus clickable, lines, listener and section
 * values that it does not set itself. Setters write inherited fields after onMutation(), except
 * errorIds and text, which only pass their argument to id(). equals and hashCode compare nine
 * fields after the inherited state, with the listener compared by null-ness only, and the bind
 * hooks check that nothing changed after the model was added.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import by.dorrinix.catalog.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class OrderSubtitleModel2 extends OrderSubtitleModel implements GeneratedModel<OrderSubtitleModel.OrderSubtitleHolder> {

  public OrderSubtitleModel2() {
    super();
  }

  /**
   * errorIds and text both derive the model id from their argument and write no field; the
   * displayed text is set by title().
   */
  public OrderSubtitleModel2 errorIds(Number[] ids) {
    id(ids);
    return this;
  }

  public OrderSubtitleModel2 text(CharSequence text) {
    id(text);
    return this;
  }

  /**
   * Takes no argument and always stores the same string resource in count; errorDrawableRes
   * likewise always stores the same drawable in iconRes.
   */
  public OrderSubtitleModel2 descriptionRes() {
    onMutation();
    this.count = R.string.free_delivery_wth_mastercard;
    return this;
  }

  public OrderSubtitleModel2 errorDrawableRes() {
    onMutation();
    this.iconRes = R.drawable.ic_alert_red;
    return this;
  }

  public OrderSubtitleModel2 textRes(int textRes) {
    onMutation();
    this.fallbackTextRes = textRes;
    return this;
  }

  public OrderSubtitleModel2 title(CharSequence title) {
    onMutation();
    this.text = title;
    return this;
  }

  /**
   * Writes iconVisible, which toString reports as isError.
   */
  public OrderSubtitleModel2 paymentError(boolean paymentError) {
    onMutation();
    this.iconVisible = paymentError;
    return this;
  }

  /**
   * Returns OrderSubtitleModel2 for chaining, while id(id) returns the base type.
   */
  public OrderSubtitleModel2 withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OrderSubtitleModel.OrderSubtitleHolder createNewHolder(android.view.ViewParent parent) {
    return new OrderSubtitleModel.OrderSubtitleHolder();
  }

  @Override
  public void unbind(OrderSubtitleModel.OrderSubtitleHolder holder) {
    // Intentionally empty.
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderSubtitleModel.OrderSubtitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderSubtitleModel.OrderSubtitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderSubtitleModel2)) return false;
    if (!super.equals(o)) return false;
    OrderSubtitleModel2 that = (OrderSubtitleModel2) o;
    if (fallbackTextRes != that.fallbackTextRes) return false;
    if ((text != null ? !text.equals(that.text) : that.text != null)) return false;
    if (count != that.count) return false;
    if (iconVisible != that.iconVisible) return false;
    if (iconRes != that.iconRes) return false;
    if (clickable != that.clickable) return false;
    if ((lines != null ? !lines.equals(that.lines) : that.lines != null)) return false;
    if ((listener == null) != (that.listener == null)) return false;
    return (section != null ? section.equals(that.section) : that.section == null);
  }

  @Override
  public int hashCode() {
    // Int fields such as fallbackTextRes, count and iconRes are added as they are. For example,
    // with only fallbackTextRes = t set, the first step gives h + t, and each later field
    // multiplies by 31 and adds 0 for null, false or zero values.
    int result = HashCodes.combineAndMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result += fallbackTextRes;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + count;
    result = 31 * result + (iconVisible ? 1 : 0);
    result = 31 * result + iconRes;
    result = 31 * result + (clickable ? 1 : 0);
    result = 31 * result + (lines != null ? lines.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (section != null ? section.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels are swapped relative to the field names: text prints fallbackTextRes and
    // textString prints text, while description prints count.
    return "OrderSubtitleModel_{"
        + "text=" + fallbackTextRes
        + ", textString=" + text
        + ", description=" + count
        + ", isError=" + iconVisible
        + ", errorDrawable=" + iconRes
        + ", canEdit=" + clickable
        + ", errors=" + lines
        + ", listener=" + listener
        + ", subtitleType=" + section
        + "}"
        + super.toString();
  }
}
