/*
 * Epoxy model for the thank-you letter row with no bound fields of its own: it supplies the layout
 * and a fresh holder, and otherwise wraps Epoxy's debug checks around adding and binding. A
 * controller calls addTo, which records the model's state; handlePreBind and handlePostBind then
 * compare the current state with that record, so a change after adding fails the check. Equality,
 * hash and id come only from the superclass.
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

public class OrderThanksLetterModel_ extends OrderThanksLetterModel
        implements GeneratedModel<OrderThanksLetterModel.OrderThanksLetterHolder> {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, OrderThanksLetterHolder object, int position) {
        // Runs before each bind at this adapter position, so a model edited after being added is
        // reported before its stale state reaches the view.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position
        );
    }

    @Override
    public void handlePostBind(OrderThanksLetterHolder object, int position) {
        // Same check after binding, catching changes made by the bind code itself.
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(OrderThanksLetterHolder holder) {
        // nothing to release for this holder
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo, so the state recorded for the later checks is the state the
        // controller now holds.
        addWithDebugValidation(
                epoxyController
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderThanksLetterModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderThanksLetterModel_ that = (OrderThanksLetterModel_) o;
        Objects.requireNonNull(that);
        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.order_thanks_letter_view;
    }

    @Override
    public int hashCode() {
        // With no own fields the result is the super hash times 31^4 (923521), wrapped on int
        // overflow; equal models still hash alike because equals also defers to super.
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        return ClockUtils.builderOf("OrderThanksLetterModel_{}")
                .append(super.toString())
                .toString();
    }

    @Override
    public OrderThanksLetterHolder createNewHolder(ViewParent viewParent) {
        return new OrderThanksLetterHolder();
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
