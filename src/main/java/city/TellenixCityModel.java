/*
 * Epoxy model that hands a city entity and a SearchCityController.CityListener to a
 * CityItemHolder. Setters pass through onMutation before they write, addTo registers the model for
 * debug validation, and the two bind hooks check the state that equals and hashCode expose. Those
 * two methods read the city in full but only whether a listener is present.
 */
package city;

import by.dorrinix.catalog.screen.tellenix.search.city.controller.SearchCityController;
import app.model.city.CityEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class TellenixCityModel extends CityItemModel implements GeneratedModel<CityItemModel.CityItemHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CityItemModel.CityItemHolder obj, int i) {
        // Runs before the view is bound, so a change to the city, or to whether a listener is set,
        // made after addTo shows up here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(CityItemModel.CityItemHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the parent's addTo, and records the state the bind hooks compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TellenixCityModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TellenixCityModel other = (TellenixCityModel) obj;
        CityEntity cityEntity = this.city;
        // Null-safe: two null cities are equal, a null city against a set one is not.
        if (cityEntity != null ? !cityEntity.equals(other.city) : other.city != null) {
            return false;
        }
        // only the presence of a listener takes part in the comparison
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CityEntity cityEntity = this.city;
        // Like equals, the hash uses only whether a listener is set: if the combined hash plus the
        // city's hash is 10, a model with a listener gives 311 and one without gives 310.
        return ((hashCode + (cityEntity != null ? cityEntity.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TellenixCityModel_{city=" + this.city + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final CityItemModel.CityItemHolder createNewHolder(android.view.ViewParent parent) {
        return new CityItemModel.CityItemHolder();
    }

    public final TellenixCityModel city(CityEntity cityEntity) {
        // onMutation runs before the assignment, so if it rejects the change the old city stays.
        onMutation();
        this.city = cityEntity;
        return this;
    }

    public final TellenixCityModel setListener(SearchCityController.CityListener cityListener) {
        // Moving from one non-null listener to another changes neither equals nor hashCode, so the
        // bind checks cannot tell the two models apart.
        onMutation();
        this.listener = cityListener;
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(CityItemModel.CityItemHolder epoxyHolder) {
    }
}
