/*
 * Describes one country row for an Epoxy list, inflating view_country_item and holding views in a
 * CountryHolder. equals and hashCode tell Epoxy whether a row changed: the country is compared by
 * value and the click listener only by presence, so swapping one non-null listener for another
 * causes no rebind. The pre- and post-bind hooks check that the model stayed unchanged from the
 * moment it was added until binding finished.
 */
package by.dorrinix.catalog.screen.tellenix.search.country.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

public class CountryModel_ extends CountryModel implements GeneratedModel {
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Snapshots the state on add, so changes made later are caught by the bind hooks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountryModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CountryModel_ that = (CountryModel_) o;
        // Never throws, since instanceof has already rejected null.
        Objects.requireNonNull(that);
        if (country != null ? !country.equals(that.country) : that.country != null) {
            return false;
        }
        // Only presence matters: two non-null listeners compare equal even when they differ.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each constant zero term only multiplies by 31; with super hash h, country hash c and
        // listener term l the result is 31^6·h + 31·c + l.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (country != null ? country.hashCode() : 0);
        // Adds 1 or 0 by listener presence, keeping the hash consistent with equals.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the click listener under the label "listener".
        return "CountryModel_{" +
                "country=" + country +
                ", listener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_country_item;
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this for chaining while widening the return type to EpoxyModel.
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        CountryHolder holder = (CountryHolder) obj;
        // Fails if the model was modified while its bind call ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        CountryHolder holder = (CountryHolder) obj;
        // Fails if the model was modified after it was added to the controller but before it was
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public CountryHolder createNewHolder(ViewParent viewParent) {
        return new CountryHolder();
    }

    /**
     * Nothing is released when a row is unbound.
     */
    @Override
    public void unbind(CountryHolder epoxyHolder) {
    }
}
