/*
 * Epoxy model for the header_empty_points_view layout whose only compared state of its own is
 * town. Epoxy uses equals and hashCode to decide whether the header changed between builds, so a
 * different town makes the model differ from its previous version. addTo also registers the model
 * for Epoxy's debug validation, and the pre- and post-bind hooks then check that its state is
 * unchanged since it was added.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import support.common.text.util.ClockUtils;

public class HeaderEmptyPointsModel_ extends HeaderEmptyPointsModel
        implements GeneratedModel<HeaderEmptyPointsModel.HeaderEmptyPointsHolder> {

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder,
            HeaderEmptyPointsModel.HeaderEmptyPointsHolder object,
            int position
    ) {
        // Epoxy compares the current hashCode with the value captured when the model was added,
        // and fails if a field changed after addTo.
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
        if (!(o instanceof HeaderEmptyPointsModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderEmptyPointsModel_ that = (HeaderEmptyPointsModel_) o;
        // Null-safe comparison: two null towns match, while a null and a non-null town do not.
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
        // Worked example: if super.hashCode() is 1 and town is null, the four empty slots and this
        // step give 31^5 = 28629151; int arithmetic wraps on overflow without error.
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
            HeaderEmptyPointsModel.HeaderEmptyPointsHolder holder,
            int position
    ) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position
        );
    }

    @Override
    public void unbind(HeaderEmptyPointsModel.HeaderEmptyPointsHolder holder) {
        // nothing to release for this holder
    }

    @Override
    public String toString() {
        return ClockUtils
                .createBuilder("HeaderEmptyPointsModel_{town=")
                .append(town)
                .append("}")
                .append(super.toString())
                .toString();
    }

    @Override
    public HeaderEmptyPointsModel.HeaderEmptyPointsHolder createNewHolder(ViewParent parent) {
        return new HeaderEmptyPointsHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.header_empty_points_view;
    }
}
