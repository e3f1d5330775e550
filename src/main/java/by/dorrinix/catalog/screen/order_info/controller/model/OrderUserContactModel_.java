/*
 * Epoxy model for the order's contact block. Six inherited fields decide equality, hash and debug
 * text: delivery type, address, contact, comment and a from/to date range. Epoxy can therefore
 * treat two instances with equal values as the same content and rebind only when one differs.
 * Callers set an id through setId, which returns the builder interface, or through id, which
 * returns the model. addTo then records state that the pre- and post-bind checks compare against,
 * so the fields must not change after adding.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

public class OrderUserContactModel_ extends OrderUserContactModel
        implements GeneratedModel<OrderUserContactModel.OrderUserContactHolder>, OrderUserContactModelBuilder {

    /**
     * Same effect as id(long), but typed as the builder so chained builder calls stay on that
     * interface.
     */
    public OrderUserContactModelBuilder setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, OrderUserContactHolder object, int position) {
        // Fails when the fields changed between addTo and this bind, since the recorded state
        // would no longer match.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position
        );
    }

    @Override
    public void handlePostBind(OrderUserContactHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(OrderUserContactHolder holder) {
        // nothing to release for this holder
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(
                epoxyController
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderUserContactModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderUserContactModel_ that = (OrderUserContactModel_) o;
        Objects.requireNonNull(that);
        // Each field is compared null-safely: two nulls match, but a null against a value does
        // not.
        if (deliveryType != null ? !deliveryType.equals(that.deliveryType) : that.deliveryType != null) {
            return false;
        }
        if (address != null ? !address.equals(that.address) : that.address != null) {
            return false;
        }
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) {
            return false;
        }
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
            return false;
        }
        if (dateFrom != null ? !dateFrom.equals(that.dateFrom) : that.dateFrom != null) {
            return false;
        }
        // The last field gives the result directly; dateTo being null on both sides counts as
        // equal.
        return dateTo != null ? dateTo.equals(that.dateTo) : that.dateTo == null;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.order_user_contact_view;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal models get equal hashes; a null
        // field adds 0 at its step, e.g. all six null leave the super hash times 31^10, wrapped on
        // int overflow.
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;

        result = 31 * result + (deliveryType != null ? deliveryType.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (dateFrom != null ? dateFrom.hashCode() : 0);
        result = 31 * result + (dateTo != null ? dateTo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the six fields in declaration order, then appends the superclass description after
        // the closing brace.
        return ClockUtils.builderOf("OrderUserContactModel_{")
                .append("deliveryTime=").append(deliveryType)
                .append(", deliveryAddress=").append(address)
                .append(", contact=").append(contact)
                .append(", comment=").append(comment)
                .append(", dateFrom=").append(dateFrom)
                .append(", dateTo=").append(dateTo)
                .append("}")
                .append(super.toString())
                .toString();
    }

    @Override
    public OrderUserContactHolder createNewHolder(ViewParent viewParent) {
        // A new holder is made per view; the holder type itself takes nothing from the parent.
        return new OrderUserContactHolder();
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
