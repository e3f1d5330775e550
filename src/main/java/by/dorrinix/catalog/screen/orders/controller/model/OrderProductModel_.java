/*
 * Makes OrderProductModel an Epoxy list model for one product line of an order, with chainable
 * setters for the product, the divider flag, the custom-background flag and the id. Each of the
 * three field setters calls onMutation before writing, so Epoxy can flag a change made after the
 * model was added to a controller. equals and hashCode compare the product, actionLog and six
 * boolean flags by value, and the open and review listeners only by whether they are set. addTo
 * records state that the pre- and post-bind hooks check, and views use order_product_view.
 */
package by.dorrinix.catalog.screen.orders.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderProductModel_ extends OrderProductModel implements GeneratedModel<OrderProductModel.OrderProductHolder>, OrderProductModelBuilder {
  @Override
  public OrderProductModelBuilder setDividerVisible(boolean dividerVisible) {
    // Called before the write, as in the other setters, so a change made after the model was added
    // to a controller can be caught at the setter rather than later at bind time.
    onMutation();
    super.dividerVisible = dividerVisible;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderProductModel.OrderProductHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderProductModelBuilder setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderProductModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderProductModel_ that = (OrderProductModel_) o;

    // Listeners count only as set or null, so passing a fresh listener on each rebuild does not by
    // itself make this model differ.
    if ((openListener == null) != (that.openListener == null)) {
      return false;
    }
    if ((reviewListener == null) != (that.reviewListener == null)) {
      return false;
    }
    if (orderProduct != null ? !orderProduct.equals(that.orderProduct) : that.orderProduct != null) {
      return false;
    }
    if (actionLog != null ? !actionLog.equals(that.actionLog) : that.actionLog != null) {
      return false;
    }
    // From here on, the six flags are primitive booleans compared directly; any one that differs
    // makes the models unequal.
    if (orderInfo != that.orderInfo) {
      return false;
    }
    if (dividerVisible != that.dividerVisible) {
      return false;
    }
    if (needCustomBackground != that.needCustomBackground) {
      return false;
    }
    if (needClickableForeground != that.needClickableForeground) {
      return false;
    }
    if (canReorderProduct != that.canReorderProduct) {
      return false;
    }
    if (canAddReview != that.canAddReview) {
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
    result = 31 * result + (openListener != null ? 1 : 0);
    result = 31 * result + (reviewListener != null ? 1 : 0);
    result = 31 * result + (orderProduct != null ? orderProduct.hashCode() : 0);
    result = 31 * result + (actionLog != null ? actionLog.hashCode() : 0);
    result = 31 * result + (orderInfo ? 1 : 0);
    // Worked example: with everything else fixed, turning canAddReview on raises the hash by
    // exactly 1, while turning dividerVisible on raises it by 31^4 = 923521, because four more
    // fields are folded in after it.
    result = 31 * result + (dividerVisible ? 1 : 0);
    result = 31 * result + (needCustomBackground ? 1 : 0);
    result = 31 * result + (needClickableForeground ? 1 : 0);
    result = 31 * result + (canReorderProduct ? 1 : 0);
    result = 31 * result + (canAddReview ? 1 : 0);
    return result;
  }

  @Override
  public OrderProductModelBuilder setNeedCustomBackground(boolean needCustomBackground) {
    onMutation();
    super.needCustomBackground = needCustomBackground;
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(OrderProductModel.OrderProductHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OrderProductModelBuilder setOrderProduct(OrderProductEntity orderProduct) {
    // The entity is stored as given, so equality later depends on OrderProductEntity.equals and on
    // the entity not changing after it is set.
    onMutation();
    super.orderProduct = orderProduct;
    return this;
  }

  @Override
  public void unbind(OrderProductModel.OrderProductHolder holder) {
    // Nothing to clean up on unbind.
  }

  @Override
  public String toString() {
    return "OrderProductModel_{" +
    "openListener=" + openListener +
    ", reviewListener=" + reviewListener +
    ", orderProduct=" + orderProduct +
    ", actionLog=" + actionLog +
    ", orderInfo=" + orderInfo +
    ", dividerVisible=" + dividerVisible +
    ", needCustomBackground=" + needCustomBackground +
    ", needClickableForeground=" + needClickableForeground +
    ", canReorderProduct=" + canReorderProduct +
    ", canAddReview=" + canAddReview +
    "}" + super.toString();
  }

  @Override
  public OrderProductModel.OrderProductHolder createNewHolder(ViewParent parent) {
    return new OrderProductModel.OrderProductHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_product_view;
  }
}
