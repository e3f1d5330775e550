/*
 * Epoxy model subclass for a rate-us success row on item_rate_us_modal_success_comparison that
 * carries one message string. setMessage calls onMutation before writing, and setId turns a text
 * key into the model id. The pre- and post-bind hooks throw if the message changed after addTo
 * recorded the model's state. equals and hashCode depend only on the message plus the parent's
 * state.
 */
package by.dorrinix.catalog.screen.products.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class RateUsSuccessViewModel_ extends RateUsSuccessViewModel implements GeneratedModel<RateUsSuccessViewModel.RateUsSuccessViewHolder>, RateUsSuccessViewModelBuilder {
    @Override
    public RateUsSuccessViewModel_ setMessage(String message) {
        this.onMutation();
        this.message = message;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RateUsSuccessViewHolder viewHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RateUsSuccessViewModel_ setId(CharSequence key) {
        // Uses Epoxy's CharSequence id overload, which hashes the key to a long, so equal keys
        // give equal ids.
        this.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        }

        if(!(object instanceof RateUsSuccessViewModel_)) {
            return false;
        }

        if(!super.equals(object)) {
            return false;
        }

        if(this.message != null ? !this.message.equals(((RateUsSuccessViewModel_)object).message) : ((RateUsSuccessViewModel_)object).message != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int messageHash;
        int superHash = super.hashCode();
        // The four zero terms leave superHash times 31 to the fifth. With superHash 1 and a null
        // message the result is 28629151; larger values wrap on int overflow.
        int result = ((((superHash * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F + 0) * 0x1F;
        if(this.message != null) {
            messageHash = this.message.hashCode();
        }
        else {
            messageHash = 0;
        }

        return result + messageHash;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(RateUsSuccessViewHolder viewHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RateUsSuccessViewHolder viewHolder) {
    }

    @Override
    public String toString() {
        return new StringBuilder("RateUsSuccessViewModel_{message=").append(this.message).append("}").append(super.toString()).toString();
    }

    @Override
    public RateUsSuccessViewHolder createNewHolder(ViewParent parent) {
        return new RateUsSuccessViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_rate_us_modal_success_comparison;
    }
}
