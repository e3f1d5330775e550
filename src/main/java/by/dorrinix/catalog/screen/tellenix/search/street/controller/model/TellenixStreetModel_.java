/*
 * Epoxy model for one street row, adding the setters, layout, holder factory and state checks that
 * Epoxy expects on top of TellenixStreetModel. Setters call onMutation before changing street or
 * listener. The pre-bind and post-bind hooks check that the state has not changed since the model
 * was added, so a model must be fully set before addTo and left alone while bound. equals and
 * hashCode compare the street by value but the listener only by presence, so rows with different
 * listener instances count as equal when Epoxy diffs them.
 */
package by.dorrinix.catalog.screen.tellenix.search.street.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.mapping.entity.street.StreetEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

public class TellenixStreetModel_ extends TellenixStreetModel implements GeneratedModel, TellenixStreetModelBuilder {

    @Override
    public TellenixStreetModelBuilder withId(CharSequence charSequence) {
        id(charSequence);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int position) {
        TellenixStreetModel.TellenixStreetHolder tellenixStreetHolder = (TellenixStreetHolder) obj;
        // Epoxy compares the model's current state with the state recorded when it was added to
        // the controller, and reports a change with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TellenixStreetModelBuilder setStreet(StreetEntity street) {
        // onMutation lets Epoxy's debug validation catch a change made after the model was already
        // added to a controller.
        onMutation();
        this.street = street;
        return this;
    }

    @Override
    public TellenixStreetModelBuilder setListener(TellenixStreetModel.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The street row reuses the view_country_item layout.
        return R.layout.view_country_item;
    }

    @Override
    public TellenixStreetHolder createNewHolder(ViewParent viewParent) {
        return new TellenixStreetModel.TellenixStreetHolder();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state at add time, which is what the pre-bind and post-bind
        // validation later compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        TellenixStreetHolder tellenixStreetHolder = (TellenixStreetModel.TellenixStreetHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TellenixStreetModel_) || !super.equals(o)) {
            return false;
        }
        TellenixStreetModel_ that = (TellenixStreetModel_) o;
        Objects.requireNonNull(that);
        StreetEntity streetEntity = this.street;
        if (streetEntity == null ? that.street != null : !streetEntity.equals(that.street)) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int streetHash = 0;
        // The four zero terms only shift the super hash. For example, a super hash of 1 with no
        // street and a listener set gives 1*31^4 = 923521, then 923521*31 + 0 = 28629151, then
        // 28629151*31 + 1 = 887503682.
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        result = result * 31 + 0;
        StreetEntity streetEntity = this.street;
        if (streetEntity != null) {
            streetHash = streetEntity.hashCode();
        }
        return ((result * 31) + streetHash) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        // Prints the street and listener, then appends the base model's own toString.
        StringBuilder builder = ClockUtils.newBuilder("TellenixStreetModel_{street=");
        builder.append(street);
        builder.append(", listener=");
        builder.append(listener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(TellenixStreetHolder epoxyHolder) {
        TellenixStreetHolder tellenixStreetHolder = (TellenixStreetModel.TellenixStreetHolder) epoxyHolder;
    }
}
