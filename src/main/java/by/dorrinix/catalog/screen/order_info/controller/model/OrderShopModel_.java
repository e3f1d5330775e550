/*
 * Models the shop block of the order info screen as a list item bound to R.layout.order_shop_view.
 * The builder setters for the shop and the background flag call onMutation before writing, so the
 * parent can report a change made after the model joins a controller. setIds turns several numbers
 * into the id. equals and hashCode fold in eleven fields, including warranty, action-log, payment
 * and order status values, and they judge the two listeners only by presence. The state recorded
 * in addTo is rechecked before and after each bind.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.mapping.entity.shop.ShopEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class OrderShopModel_ extends OrderShopModel implements GeneratedModel<OrderShopModel.OrderShopHolder>, OrderShopModelBuilder {

  public OrderShopModel_() {
    super();
  }

  @Override
  public OrderShopModelBuilder setShop(ShopEntity shop) {
    // onMutation runs before the write, so the parent can reject the change while the field still
    // holds the value recorded at add time.
    onMutation();
    this.shop = shop;
    return this;
  }

  @Override
  public OrderShopModelBuilder setNeedCustomBackground(boolean needCustomBackground) {
    onMutation();
    this.useMiddleStyle = needCustomBackground;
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
  public void handlePreBind(EpoxyViewHolder holder, OrderShopModel.OrderShopHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderShopModel.OrderShopHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OrderShopModel.OrderShopHolder createNewHolder(ViewParent parent) {
    return new OrderShopModel.OrderShopHolder();
  }

  @Override
  public void unbind(OrderShopModel.OrderShopHolder holder) {
    // Nothing to release on unbind.
  }

  @Override
  public OrderShopModelBuilder setIds(Number... ids) {
    // Passes every number to the parent's id(Number...), which turns them into the model's single
    // long id.
    super.id(ids);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.order_shop_view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderShopModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderShopModel_ that = (OrderShopModel_) o;
    if (shop != null ? !shop.equals(that.shop) : that.shop != null) {
      return false;
    }
    if (shopWarranty != null ? !shopWarranty.equals(that.shopWarranty) : that.shopWarranty != null) {
      return false;
    }
    if (hideShopActions != that.hideShopActions) {
      return false;
    }
    // Both listeners count by presence only; replacing one non-null listener with another leaves
    // the models equal, so a diff sees no change.
    if ((openShopListener == null) != (that.openShopListener == null)) {
      return false;
    }
    if ((shopReviewListener == null) != (that.shopReviewListener == null)) {
      return false;
    }
    if (useMiddleStyle != that.useMiddleStyle) {
      return false;
    }
    if (actionLogStatus != null ? !actionLogStatus.equals(that.actionLogStatus) : that.actionLogStatus != null) {
      return false;
    }
    if (shopClickable != that.shopClickable) {
      return false;
    }
    if (paymentStatus != null ? !paymentStatus.equals(that.paymentStatus) : that.paymentStatus != null) {
      return false;
    }
    if (orderStatus != null ? !orderStatus.equals(that.orderStatus) : that.orderStatus != null) {
      return false;
    }
    return isNewOrderFlow == that.isNewOrderFlow;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four zero terms, each of which only multiplies the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (shop != null ? shop.hashCode() : 0);
    result = 31 * result + (shopWarranty != null ? shopWarranty.hashCode() : 0);
    result = 31 * result + (hideShopActions ? 1 : 0);
    // Presence bits that match equals: 1 for a set listener, 0 for null.
    result = 31 * result + (openShopListener != null ? 1 : 0);
    result = 31 * result + (shopReviewListener != null ? 1 : 0);
    result = 31 * result + (useMiddleStyle ? 1 : 0);
    result = 31 * result + (actionLogStatus != null ? actionLogStatus.hashCode() : 0);
    result = 31 * result + (shopClickable ? 1 : 0);
    result = 31 * result + (paymentStatus != null ? paymentStatus.hashCode() : 0);
    result = 31 * result + (orderStatus != null ? orderStatus.hashCode() : 0);
    result = 31 * result + (isNewOrderFlow ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Several labels differ from the fields: shopWarranty prints as contacts, hideShopActions as
    // canAddFeedback, useMiddleStyle as needCustomBackground, actionLogStatus as actionLog,
    // shopClickable as needClickableForeground and isNewOrderFlow as redScenario.
    return "OrderShopModel_{" +
        "shop=" + shop +
        ", contacts=" + shopWarranty +
        ", canAddFeedback=" + hideShopActions +
        ", openShopListener=" + openShopListener +
        ", shopReviewListener=" + shopReviewListener +
        ", needCustomBackground=" + useMiddleStyle +
        ", actionLog=" + actionLogStatus +
        ", needClickableForeground=" + shopClickable +
        ", paymentStatus=" + paymentStatus +
        ", orderStatus=" + orderStatus +
        ", redScenario=" + isNewOrderFlow +
        "}" + super.toString();
  }
}
