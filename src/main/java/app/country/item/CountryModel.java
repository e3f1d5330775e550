package app.country.item;

import app.country.CountryEntity;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.v_2;
import util.HashCodeUtil;

public final class CountryModel extends CountryItemModel implements v_2<CountryItemModel.CountryViewHolder> {

    @Override
    public final q m(final long n) {
        super.m(n);
        return this;
    }
    
    @Override
    public final void t(final p_2 p) {
    }
    
    /**
     * The cast makes the call resolve to the CountryViewHolder overload. Without it, the call
     * would pick this method again and recurse. A holder of another type throws
     * ClassCastException.
     */
    @Override
    public final void t(final Object o) {
        this.t((CountryViewHolder)o);
    }

    @Override
    public final void d(final EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        this.e(epoxyController);
    }
    
    @Override
    public final p_2 w() {
        return new CountryViewHolder();
    }
    
    @Override
    public final void a(final Object o, final int n) {
        this.u(n, "The model was changed between being added to the controller and being bound.");
    }
    
    @Override
    public final void b(final int n, final Object o) {
        this.u(n, "The model was changed during the bind call.");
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
        if (country != null ? !country.equals(countryModel.country) : countryModel.country != null) {
            return false;
        }
        // the listener only counts by whether it is set
        return (this.listener == null) == (countryModel.listener == null);
    }

    /**
     * This stays in line with equals. The listener adds only 1 or 0 after the last multiply, so
     * two models with equal country and base hash differ by exactly 1 when only one has a
     * listener.
     */
    @Override
    public final int hashCode() {
        final int result = HashCodeUtil.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        final CountryEntity country = this.country;
        return (result + (country != null ? country.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }
    
    @Override
    public final String toString() {
        return "CountryModel_{country=" + this.country + ", listener=" + this.listener + "}" + super.toString();
    }
}
