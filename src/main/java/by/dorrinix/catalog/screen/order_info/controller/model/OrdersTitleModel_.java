/*
 * Epoxy model for a section title whose only state is a string resource id, titleResId.
 * setTitle(int) stores that id after onMutation, which in Epoxy rejects changes once the model is
 * in a controller, so titles must be set before addTo. titleResId then feeds equals, hashCode and
 * toString, letting Epoxy diff titles by resource id. The pre- and post-bind checks catch edits
 * made after adding.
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

public class OrdersTitleModel_ extends OrdersTitleModel
        implements GeneratedModel<OrdersTitleModel.OrdersTitleHolder>, OrdersTitleModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, OrdersTitleHolder object, int position) {
        // Fails when titleResId or other hashed state changed after addTo, before the view is
        // bound with it.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position
        );
    }

    @Override
    public void handlePostBind(OrdersTitleHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(OrdersTitleHolder holder) {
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
        if (!(o instanceof OrdersTitleModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrdersTitleModel_ that = (OrdersTitleModel_) o;
        Objects.requireNonNull(that);
        // Beyond super, only the resource id is compared, so two models with the same id and
        // titleResId are equal.
        return titleResId == that.titleResId;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.order_title_view;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that always hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;

        // Example: super hash h and titleResId r give h*31^5 + r, wrapped on int overflow, so
        // different titles differ in the low bits.
        result = 31 * result + titleResId;

        return result;
    }

    @Override
    public String toString() {
        // Prints the raw resource id number, not the resolved text.
        return ClockUtils.builderOf("OrdersTitleModel_{")
                .append("title=").append(titleResId)
                .append("}")
                .append(super.toString())
                .toString();
    }

    @Override
    public OrdersTitleHolder createNewHolder(ViewParent viewParent) {
        return new OrdersTitleHolder();
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrdersTitleModelBuilder setTitle(int titleRes) {
        // Must precede the assignment: Epoxy fails here once the model has been added, so an added
        // model's field is never changed.
        onMutation();
        this.titleResId = titleRes;
        return this;
    }

    @Override
    public OrdersTitleModelBuilder setTitle(CharSequence title) {
        // Derives the model id from the text through Epoxy's id(CharSequence); titleResId, and so
        // the shown title and equality, are left unchanged.
        id(title);
        return this;
    }
}
