/*
 * Epoxy model for a phone entry field that adds fluent setters, diff comparison and bind-time
 * checks on top of DeliveryPhoneEditModel. Each setter calls onMutation() before writing, so
 * changes made after the model is added can be caught. equals and hashCode cover
 * deliveryFieldData, error, requestViewNameFocus and changeListener in the same order, counting
 * changeListener only by null-ness.
 */
package app.pickup3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DeliveryPhoneEditEpoxyModel extends DeliveryPhoneEditModel implements GeneratedModel<DeliveryPhoneEditModel.DeliveryPhoneEditHolder> {

	public final DeliveryPhoneEditEpoxyModel deliveryFieldData(by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData deliveryFieldData) {
		// onMutation() must come before the write so that Epoxy can reject changes to a model
		// already added to a controller.
		onMutation();
		this.deliveryFieldData = deliveryFieldData;
		return this;
	}

	public final DeliveryPhoneEditEpoxyModel error(String error) {
		onMutation();
		this.error = error;
		return this;
	}

	public final DeliveryPhoneEditEpoxyModel requestViewNameFocus(focus.FocusView focusView) {
		onMutation();
		this.requestViewNameFocus = focusView;
		return this;
	}

	public final DeliveryPhoneEditEpoxyModel changeListener(by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener changeListener) {
		onMutation();
		this.changeListener = changeListener;
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryPhoneEditModel.DeliveryPhoneEditHolder obj, int i) {
		// Raised when the model's state no longer matches what was captured when it was added.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(DeliveryPhoneEditModel.DeliveryPhoneEditHolder obj, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z;
		if (obj != this) {
			if (!(obj instanceof DeliveryPhoneEditEpoxyModel)) {
				return false;
			}
			if (!super.equals(obj)) {
				return false;
			}
			DeliveryPhoneEditEpoxyModel deliveryPhoneEditEpoxyModel = (DeliveryPhoneEditEpoxyModel) obj;
			if (this.deliveryFieldData != null) {
				if (!this.deliveryFieldData.equals(deliveryPhoneEditEpoxyModel.deliveryFieldData)) {
					return false;
				}
			} else if (deliveryPhoneEditEpoxyModel.deliveryFieldData != null) {
				return false;
			}
			if (this.error != null) {
				if (!this.error.equals(deliveryPhoneEditEpoxyModel.error)) {
					return false;
				}
			} else if (deliveryPhoneEditEpoxyModel.error != null) {
				return false;
			}
			if (this.requestViewNameFocus != null) {
				if (!this.requestViewNameFocus.equals(deliveryPhoneEditEpoxyModel.requestViewNameFocus)) {
					return false;
				}
			} else if (deliveryPhoneEditEpoxyModel.requestViewNameFocus != null) {
				return false;
			}
			// changeListener counts only as null or non-null here, so swapping listeners causes no
			// rebind.
			if (this.changeListener == null) {
				z = true;
			} else {
				z = false;
			}
			if (z != (deliveryPhoneEditEpoxyModel.changeListener == null)) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override
	public final int hashCode() {
		int i;
		int i2;
		int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		// Folds deliveryFieldData and then error in one expression; for example, with both null
		// and combine result H this gives H*31*31 = H*961.
		int hashCode2 = ((((this.deliveryFieldData != null ? this.deliveryFieldData.hashCode() : 0) + hashCode) * 31) + (this.error != null ? this.error.hashCode() : 0)) * 31;
		if (this.requestViewNameFocus != null) {
			i = this.requestViewNameFocus.hashCode();
		} else {
			i = 0;
		}
		int i4 = (i + hashCode2) * 31;
		if (this.changeListener != null) {
			i2 = 1;
		} else {
			i2 = 0;
		}
		return i4 + i2;
	}

	@Override
	public final EpoxyModel id(long j) {
		super.id(j);
		return this;
	}

	@Override
	public final DeliveryPhoneEditModel.DeliveryPhoneEditHolder createNewHolder(android.view.ViewParent parent) {
		return new DeliveryPhoneEditModel.DeliveryPhoneEditHolder();
	}

	@Override
	public final String toString() {
		// The log label names the field, requestViewNameFocus.
		return "DeliveryPhoneEditModel_{deliveryFieldData=" + this.deliveryFieldData + ", error=" + this.error + ", requestViewNameFocus=" + this.requestViewNameFocus + ", changeListener=" + this.changeListener + "}" + super.toString();
	}

	@Override
	public final void unbind(DeliveryPhoneEditModel.DeliveryPhoneEditHolder pVar) {
	}
	
}
