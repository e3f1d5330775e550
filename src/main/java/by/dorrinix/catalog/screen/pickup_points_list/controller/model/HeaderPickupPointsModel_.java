/*
 * Epoxy model for the header_pickup_points_view layout, compared by count and town. These two
 * fields feed equals and hashCode, which Epoxy uses to tell whether the header changed between
 * builds. After addTo registers the model for debug validation, the bind hooks fail if either
 * field was altered once the model was added or during binding.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class HeaderPickupPointsModel_ extends HeaderPickupPointsModel
        implements GeneratedModel<HeaderPickupPointsModel.HeaderPickupPointsHolder> {

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder,
            HeaderPickupPointsModel.HeaderPickupPointsHolder object,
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
        if (!(o instanceof HeaderPickupPointsModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderPickupPointsModel_ that = (HeaderPickupPointsModel_) o;
        // count is a primitive int, so it is compared by value; town is compared null-safely
        // below.
        if (count != that.count) {
            return false;
        }
        if (town != null ? !town.equals(that.town) : that.town != null) {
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
        // count is mixed in before town, so with super.hashCode() 0, count 3 and a null town the
        // result is 3 * 31 = 93.
        result = 31 * result + count;
        result = 31 * result
                + (town != null ? town.hashCode() : 0);
        return result;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(
            HeaderPickupPointsModel.HeaderPickupPointsHolder holder,
            int position
    ) {
        // This check runs after the bind call, so a bind that writes to count or town fails here.
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(HeaderPickupPointsModel.HeaderPickupPointsHolder holder) {
        // nothing to release for this holder
    }

    @Override
    public String toString() {
        // The text lists count and town, followed by the base model's own toString output.
        return ClockUtils
                .createBuilder("HeaderPickupPointsModel_{count=")
                .append(count)
                .append(", town=")
                .append(town)
                .append("}")
                .append(super.toString())
                .toString();
    }

    @Override
    public HeaderPickupPointsModel.HeaderPickupPointsHolder createNewHolder(ViewParent parent) {
        return new HeaderPickupPointsHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.header_pickup_points_view;
    }
}
