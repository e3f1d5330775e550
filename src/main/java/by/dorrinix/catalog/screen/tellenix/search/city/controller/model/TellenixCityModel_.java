/*
 * Describes one city row for an Epoxy list, inflating view_city_item and holding views in a
 * TellenixCityHolder. equals and hashCode decide whether Epoxy treats a row as changed: the city
 * is compared by value, while the listener counts only by whether it is present, so replacing one
 * non-null listener with another is not a change. The pre- and post-bind hooks check that the
 * model was not modified after it was added to the controller.
 */
package by.dorrinix.catalog.screen.tellenix.search.city.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

public class TellenixCityModel_ extends TellenixCityModel implements GeneratedModel {
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state when added, so the bind hooks can detect later changes.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TellenixCityModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TellenixCityModel_ that = (TellenixCityModel_) o;
        // Cannot throw: instanceof above already rejects null.
        Objects.requireNonNull(that);
        if (city != null ? !city.equals(that.city) : that.city != null) {
            return false;
        }
        // Listeners compare only by null-ness, matching the 1/0 term in hashCode.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These four constant terms add no field data, only multiply by 31; with super hash h,
        // city hash c and listener term l the result is 31^6·h + 31·c + l.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        // Contributes 1 or 0 by presence only, so two models equal under equals get the same hash.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TellenixCityModel_{" +
                "city=" + city +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_city_item;
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this so id calls chain, with the return type widened to EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        TellenixCityHolder holder = (TellenixCityHolder) obj;
        // Runs after binding; fails if the model changed while its bind call ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        TellenixCityHolder holder = (TellenixCityHolder) obj;
        // Runs before binding; fails if the model changed between being added to the controller
        // and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TellenixCityHolder createNewHolder(ViewParent viewParent) {
        return new TellenixCityHolder();
    }

    /**
     * No per-holder cleanup is needed when a row is recycled.
     */
    @Override
    public void unbind(TellenixCityHolder epoxyHolder) {
    }
}
