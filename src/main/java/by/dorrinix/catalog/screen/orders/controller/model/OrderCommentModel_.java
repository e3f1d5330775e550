/*
 * Wraps OrderCommentModel as an Epoxy list model whose identity for diffing is its comment text
 * plus the base model state. When a controller adds it, addTo also records state for debug
 * validation, and the pre- and post-bind hooks check that state, so equals and hashCode decide
 * both diffing and those checks.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderCommentModel_ extends OrderCommentModel implements GeneratedModel<OrderCommentModel.OrderCommentHolder> {
  /**
   * Same as id(long), but typed to return this class, so a caller can keep chaining on the
   * concrete model.
   */
  public OrderCommentModel_ setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderCommentModel.OrderCommentHolder object, int position) {
    // When debug validation is on, this compares the model's current state with what was recorded
    // at add time, so a field changed after addTo is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the model is already in the controller when its state is recorded
    // for the bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderCommentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderCommentModel_ that = (OrderCommentModel_) o;

    // A null comment equals only another null comment, and two distinct String objects with the
    // same text count as equal.
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderCommentModel.OrderCommentHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OrderCommentModel.OrderCommentHolder holder) {
    // Nothing to clean up on unbind.
  }

  @Override
  public String toString() {
    return "OrderCommentModel_{" +
    "comment=" + comment +
    "}" + super.toString();
  }

  @Override
  public OrderCommentModel.OrderCommentHolder createNewHolder(ViewParent parent) {
    return new OrderCommentModel.OrderCommentHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_comment_view;
  }
}
