/*
 * An Epoxy model for one country row. Equality and hashing depend on the country entity and on
 * whether a listener is set. addTo records the model's state, and handlePreBind and handlePostBind
 * check it again, so the country must not change after the model is added. Unbinding releases
 * nothing, and each createNewHolder call returns a new holder.
 */
package app.country.item;

import app.country.CountryEntity;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import hashing.HashCodes;

public final class CountryModel extends CountryItemModel implements GeneratedModel<CountryItemModel.CountryViewHolder> {

    /**
     * Returns EpoxyModel rather than CountryModel, so callers chaining on the result see the base
     * type.
     */
    @Override
    public final EpoxyModel id(final long n) {
        super.id(n);
        return this;
    }
    
    @Override
    public final void unbind(final CountryItemModel.CountryViewHolder p) {
    }
    
    @Override
    public final void addTo(final EpoxyController epoxyController) {
        // super.addTo registers the model first. addWithDebugValidation then keeps the hashCode
        // seen now while Epoxy debug validation is on.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }
    
    @Override
    public final CountryItemModel.CountryViewHolder createNewHolder(android.view.ViewParent parent) {
        return new CountryViewHolder();
    }
    
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final CountryItemModel.CountryViewHolder o, final int n) {
        // Epoxy raises an error if hashCode differs from the value kept at addTo, that is, if the
        // country or listener changed after adding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }
    
    @Override
    public final void handlePostBind(final CountryItemModel.CountryViewHolder o, final int n) {
        // Repeats the check after binding, to catch changes made by bind itself.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountryModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final CountryModel countryModel = (CountryModel)o;
        final CountryEntity country = this.country;
        // A null country equals only another null country.
        if (country != null ? !country.equals(countryModel.country) : countryModel.country != null) {
            return false;
        }
        // the listener only counts by whether it is set
        return (this.listener == null) == (countryModel.listener == null);
    }

    @Override
    public final int hashCode() {
        final int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        final CountryEntity country = this.country;
        // A null country adds 0. The listener adds 1 or 0 and never its own hash, in line with
        // equals, so different listener instances hash the same.
        return (result + (country != null ? country.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }
    
    @Override
    public final String toString() {
        return "CountryModel_{country=" + this.country + ", listener=" + this.listener + "}" + super.toString();
    }
}
