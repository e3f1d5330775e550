/*
 * Epoxy model for the delivery contact row, holding five nullable values set through fluent
 * setters. Each setter writes a field whose name differs from it: deliveryInterval to
 * deliveryText, hintRes to deliveryTitleRes, address to addressText, contacts to contactInfo, and
 * note to commentText. toString uses yet other labels. equals and hashCode cover the same five
 * fields in the same order, and the add-time and bind-time hash checks depend on that.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import app.order.product.OrderDeliveryContactEntity;
import hashing.HashCodes;

public final class OrderUserContactModel2 extends OrderUserContactModel implements GeneratedModel<OrderUserContactModel.OrderUserContactHolder> {
    /**
     * Returns this class so that more setters can be chained, whereas the id(long) override
     * further down returns only EpoxyModel.
     */
    public final OrderUserContactModel2 withId(long id) {
        super.id(id);
        return this;
    }

    public final OrderUserContactModel2 deliveryInterval(String deliveryInterval) {
        // onMutation comes first so that a change to an already added model is rejected before the
        // field is touched.
        onMutation();
        this.deliveryText = deliveryInterval;
        return this;
    }

    public final OrderUserContactModel2 hintRes(Integer hintRes) {
        onMutation();
        // Nullable: null and an Integer of 0 compare unequal in equals, yet both add 0 to the
        // hash.
        this.deliveryTitleRes = hintRes;
        return this;
    }

    public final OrderUserContactModel2 address(String address) {
        onMutation();
        this.addressText = address;
        return this;
    }

    public final OrderUserContactModel2 contacts(OrderDeliveryContactEntity contacts) {
        onMutation();
        // The entity is stored as given and compared through its own equals and hashCode.
        this.contactInfo = contacts;
        return this;
    }

    public final OrderUserContactModel2 note(String note) {
        onMutation();
        this.commentText = note;
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderUserContactModel.OrderUserContactHolder obj, int size) {
        // Fails if hashCode now differs from the add-time value, which covers changes that bypass
        // the setters.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", size);
    }

    @Override
    public void handlePostBind(OrderUserContactModel.OrderUserContactHolder obj, int size) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", size);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderUserContactModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderUserContactModel2 that = (OrderUserContactModel2) o;
        String deliveryText = this.deliveryText;
        if (deliveryText == null ? that.deliveryText != null : !deliveryText.equals(that.deliveryText)) {
            return false;
        }
        Integer deliveryTitleRes = this.deliveryTitleRes;
        if (deliveryTitleRes == null ? that.deliveryTitleRes != null : !deliveryTitleRes.equals(that.deliveryTitleRes)) {
            return false;
        }
        String addressText = this.addressText;
        if (addressText == null ? that.addressText != null : !addressText.equals(that.addressText)) {
            return false;
        }
        OrderDeliveryContactEntity contactInfo = this.contactInfo;
        if (contactInfo == null ? that.contactInfo != null : !contactInfo.equals(that.contactInfo)) {
            return false;
        }
        String commentText = this.commentText;
        String otherCommentText = that.commentText;
        if (commentText == null ? otherCommentText != null : !commentText.equals(otherCommentText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With all five fields null, the chain below multiplies result by 31 four times, giving
        // result * 923521, and int overflow wraps.
        int result = HashCodes.combineThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String deliveryText = this.deliveryText;
        int hash1 = (result + (deliveryText != null ? deliveryText.hashCode() : 0)) * 31;
        Integer deliveryTitleRes = this.deliveryTitleRes;
        int hash2 = (hash1 + (deliveryTitleRes != null ? deliveryTitleRes.hashCode() : 0)) * 31;
        String addressText = this.addressText;
        // Stays 0 when commentText is null.
        int commentHash = 0;
        int hash3 = (hash2 + (addressText != null ? addressText.hashCode() : 0)) * 31;
        OrderDeliveryContactEntity contactInfo = this.contactInfo;
        int hash4 = (hash3 + (contactInfo != null ? contactInfo.hashCode() : 0)) * 31;
        String commentText = this.commentText;
        if (commentText != null) {
            commentHash = commentText.hashCode();
        }
        // commentText is added last with no trailing multiply, so its hash enters unscaled.
        return hash4 + commentHash;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(OrderUserContactModel.OrderUserContactHolder epoxyHolder) {
    }

    @Override
    public String toString() {
        return "OrderUserContactModel_{deliveryTime=" + this.deliveryText + ", deliveryTimeTitle=" + this.deliveryTitleRes + ", deliveryAddress=" + this.addressText + ", contact=" + this.contactInfo + ", comment=" + this.commentText + "}" + super.toString();
    }

    @Override
    public OrderUserContactModel.OrderUserContactHolder createNewHolder(android.view.ViewParent parent) {
        return new OrderUserContactHolder();
    }
}
