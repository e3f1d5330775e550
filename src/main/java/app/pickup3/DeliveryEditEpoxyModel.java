/*
 * Epoxy model for an editable delivery field that exposes DeliveryEditModel's four fields through
 * setters, several of which are aliases of one another. Each alias delegates to a single set...
 * method, so onMutation() runs once per call whichever name is used. equals and hashCode cover
 * deliveryFieldData, error, focusRequest and changeListener in that order, counting changeListener
 * only by null-ness. The bind hooks check that none of these changed after the model was added.
 */
package app.pickup3;

import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData;
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import focus.FocusView;

public final class DeliveryEditEpoxyModel extends DeliveryEditModel implements GeneratedModel<DeliveryEditModel.DeliveryEditHolder> {

	/**
	 * Every setter calls onMutation() before writing its field; keep that order in any setter added here.
	 */
	public final DeliveryEditEpoxyModel setChangeListener(AddressFieldListener addressFieldListener) {
		onMutation();
		this.changeListener = addressFieldListener;
		return this;
	}

	public final DeliveryEditEpoxyModel setDeliveryFieldData(DeliveryFieldData deliveryFieldData) {
		onMutation();
		this.deliveryFieldData = deliveryFieldData;
		return this;
	}

	/**
	 * The one writer for error; both error(String) and setError(String) route here.
	 */
	public final DeliveryEditEpoxyModel setError2(String str) {
		onMutation();
		this.error = str;
		return this;
	}

	/**
	 * Does the same as id(long), which here also returns this class.
	 */
	public final DeliveryEditEpoxyModel withId(long j) {
		super.id(j);
		return this;
	}

	public final DeliveryEditEpoxyModel setRequestViewNameFocus(FocusView focusView) {
		onMutation();
		this.focusRequest = focusView;
		return this;
	}

	// The same setters under the attribute names the model DSL calls.
	public final DeliveryEditEpoxyModel deliveryFieldData(DeliveryFieldData deliveryFieldData) {
		return setDeliveryFieldData(deliveryFieldData);
	}

	/**
	 * error and setError are two names for one attribute, and neither adds behaviour beyond
	 * setError2.
	 */
	public final DeliveryEditEpoxyModel error(String error) {
		return setError2(error);
	}

	public final DeliveryEditEpoxyModel setError(String error) {
		return setError2(error);
	}

	public final DeliveryEditEpoxyModel requestViewNameFocus(FocusView focusView) {
		return setRequestViewNameFocus(focusView);
	}

	public final DeliveryEditEpoxyModel changeListener(AddressFieldListener changeListener) {
		return setChangeListener(changeListener);
	}

	/**
	 * requestFocus and requestViewNameFocus both end up writing focusRequest.
	 */
	public final DeliveryEditEpoxyModel requestFocus(FocusView focusView) {
		return setRequestViewNameFocus(focusView);
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryEditModel.DeliveryEditHolder obj, int i) {
		// Epoxy reports this message when the model's state differs from what was captured when it
		// was added.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(DeliveryEditModel.DeliveryEditHolder obj, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z;
		if (obj != this) {
			if (!(obj instanceof DeliveryEditEpoxyModel)) {
				return false;
			}
			if (!super.equals(obj)) {
				return false;
			}
			DeliveryEditEpoxyModel deliveryEditEpoxyModel = (DeliveryEditEpoxyModel) obj;
			if (this.deliveryFieldData != null) {
				if (!this.deliveryFieldData.equals(deliveryEditEpoxyModel.deliveryFieldData)) {
					return false;
				}
			} else if (deliveryEditEpoxyModel.deliveryFieldData != null) {
				return false;
			}
			if (this.error != null) {
				if (!this.error.equals(deliveryEditEpoxyModel.error)) {
					return false;
				}
			} else if (deliveryEditEpoxyModel.error != null) {
				return false;
			}
			if (this.focusRequest != null) {
				if (!this.focusRequest.equals(deliveryEditEpoxyModel.focusRequest)) {
					return false;
				}
			} else if (deliveryEditEpoxyModel.focusRequest != null) {
				return false;
			}
			// changeListener is compared by null-ness only, so a new listener instance on its own
			// does not make the models unequal.
			if (this.changeListener == null) {
				z = true;
			} else {
				z = false;
			}
			if (z != (deliveryEditEpoxyModel.changeListener == null)) {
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
		int i3 = 0;
		// Example with combine result H, every field null and changeListener set: H is multiplied
		// by 31 three times and then 1 is added, giving H*29791 + 1.
		int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		if (this.deliveryFieldData != null) {
			i = this.deliveryFieldData.hashCode();
		} else {
			i = 0;
		}
		int i4 = (hashCode + i) * 31;
		if (this.error != null) {
			i2 = this.error.hashCode();
		} else {
			i2 = 0;
		}
		int i5 = (i2 + i4) * 31;
		if (this.focusRequest != null) {
			i3 = this.focusRequest.hashCode();
		}
		return ((i3 + i5) * 31) + (this.changeListener != null ? 1 : 0);
	}

	@Override
	public final DeliveryEditEpoxyModel id(long j) {
		super.id(j);
		return this;
	}

	@Override
	public final DeliveryEditModel.DeliveryEditHolder createNewHolder(android.view.ViewParent parent) {
		return new DeliveryEditModel.DeliveryEditHolder();
	}

	@Override
	public final String toString() {
		// focusRequest is logged under the label requestViewNameFocus.
		return "DeliveryEditModel_{deliveryFieldData=" + this.deliveryFieldData + ", error=" + this.error + ", requestViewNameFocus=" + this.focusRequest + ", changeListener=" + this.changeListener + "}" + super.toString();
	}

	@Override
	public final void unbind(DeliveryEditModel.DeliveryEditHolder pVar) {
	}
	
}
