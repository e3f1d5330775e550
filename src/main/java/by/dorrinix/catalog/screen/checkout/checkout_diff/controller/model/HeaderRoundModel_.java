/*
 * Epoxy model for a rounded checkout header, generated on top of HeaderRoundModel. It adds no
 * state of its own: setText turns the text into the model id, and equals and hashCode defer to the
 * parent. addTo and the bind hooks run Epoxy's debug check that the model did not change after
 * being added.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

public class HeaderRoundModel_ extends HeaderRoundModel implements GeneratedModel<HeaderRoundModel.HeaderRoundHolder>, HeaderRoundModelBuilder {

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HeaderRoundModel.HeaderRoundHolder headerRoundHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(HeaderRoundModel.HeaderRoundHolder headerRoundHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(HeaderRoundModel.HeaderRoundHolder headerRoundHolder) {
        // Nothing to release when the holder is unbound.
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public HeaderRoundModel.HeaderRoundHolder createNewHolder(ViewParent viewParent) {
        return new HeaderRoundModel.HeaderRoundHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.header_round_view;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeaderRoundModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HeaderRoundModel_ headerRoundModel_ = (HeaderRoundModel_) obj;
        Objects.requireNonNull(headerRoundModel_);
        // With no fields of its own, equality is whatever super.equals decides.
        return true;
    }

    @Override
    public int hashCode() {
        // Only the parent hash matters, multiplied by 31 four times. A parent hash of 1 gives
        // 923521, and larger values wrap around in int arithmetic.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public String toString() {
        return ClockUtils.startBuilder("HeaderRoundModel_{}").append(super.toString()).toString();
    }

    @Override
    public HeaderRoundModelBuilder setText(CharSequence charSequence) {
        // Nothing here keeps the text; it reaches the model only as the hashed id.
        id(charSequence);
        return this;
    }
}
