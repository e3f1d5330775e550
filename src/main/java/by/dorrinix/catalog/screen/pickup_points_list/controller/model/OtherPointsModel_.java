/*
 * Epoxy model for the other_points_view layout that carries no fields of its own. Equality and
 * hashCode therefore come only from the base model plus four empty hash slots, so Epoxy treats two
 * instances with the same base state as unchanged. The add and bind hooks still run Epoxy's debug
 * check that the base state is not changed after the model is added.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class OtherPointsModel_ extends OtherPointsModel
        implements GeneratedModel<OtherPointsModel.OtherPointsHolder> {

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder,
            OtherPointsModel.OtherPointsHolder object,
            int position
    ) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position
        );
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A matching type alone is not enough; the base model must also agree, since there is no
        // local state to check.
        if (!(o instanceof OtherPointsModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that are always empty in this model
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // With super.hashCode() equal to h, the result is h * 31^4; for example, it is 923521 when
        // h is 1.
        return result;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(OtherPointsModel.OtherPointsHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(OtherPointsModel.OtherPointsHolder holder) {
        // nothing to release for this holder
    }

    @Override
    public String toString() {
        // A plain StringBuilder is used because there are no fields to append between the braces.
        return new StringBuilder()
                .append("OtherPointsModel_{}")
                .append(super.toString())
                .toString();
    }

    @Override
    public OtherPointsModel.OtherPointsHolder createNewHolder(ViewParent parent) {
        return new OtherPointsHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.other_points_view;
    }
}
