/*
 * Epoxy model for a clickable delivery field that adds fluent setters over the DeliveryClickModel
 * fields and compares those fields for Epoxy's diffing. Each setter calls onMutation() before
 * writing, and the bind hooks report any change made after the model was added or during binding.
 * equals and hashCode walk the same five fields in the same order, so equal models always hash
 * alike.
 */
package app.pickup3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DeliveryClickEpoxyModel extends DeliveryClickModel implements GeneratedModel<DeliveryClickModel.DeliveryClickHolder> {

	/**
	 * Does the same as id(long); both return this class, so either one keeps the chain typed.
	 */
	public final DeliveryClickEpoxyModel withId(long j) {
		super.id(j);
		return this;
	}

	public final DeliveryClickEpoxyModel deliveryFieldData(by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData deliveryFieldData) {
		// onMutation() lets Epoxy reject a change to a model that is already added to a
		// controller, so it must run before the field is written.
		onMutation();
		this.deliveryFieldData = deliveryFieldData;
		return this;
	}

	public final DeliveryClickEpoxyModel listener(DeliveryClickModel.DeliveryClickListener listener) {
		onMutation();
		this.listener = listener;
		return this;
	}

	public final DeliveryClickEpoxyModel error(String error) {
		onMutation();
		this.error = error;
		return this;
	}

	public final DeliveryClickEpoxyModel focusRequest(focus.FocusView focusRequest) {
		onMutation();
		this.focusRequest = focusRequest;
		return this;
	}

	public final DeliveryClickEpoxyModel changeListener(by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener changeListener) {
		onMutation();
		this.changeListener = changeListener;
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryClickModel.DeliveryClickHolder obj, int i) {
		// Fires when the model's state no longer matches what was recorded when it was added.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(DeliveryClickModel.DeliveryClickHolder obj, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z;
		if (obj != this) {
			if (!(obj instanceof DeliveryClickEpoxyModel)) {
				return false;
			}
			if (!super.equals(obj)) {
				return false;
			}
			DeliveryClickEpoxyModel deliveryClickEpoxyModel = (DeliveryClickEpoxyModel) obj;
			if (this.deliveryFieldData != null) {
				if (!this.deliveryFieldData.equals(deliveryClickEpoxyModel.deliveryFieldData)) {
					return false;
				}
			} else if (deliveryClickEpoxyModel.deliveryFieldData != null) {
				return false;
			}
			// Both listeners are compared only by null-ness, so replacing one non-null listener
			// with another leaves the models equal and does not rebind.
			if ((this.listener == null) != (deliveryClickEpoxyModel.listener == null)) {
				return false;
			}
			if (this.error != null) {
				if (!this.error.equals(deliveryClickEpoxyModel.error)) {
					return false;
				}
			} else if (deliveryClickEpoxyModel.error != null) {
				return false;
			}
			if (this.focusRequest != null) {
				if (!this.focusRequest.equals(deliveryClickEpoxyModel.focusRequest)) {
					return false;
				}
			} else if (deliveryClickEpoxyModel.focusRequest != null) {
				return false;
			}
			if (this.changeListener == null) {
				z = true;
			} else {
				z = false;
			}
			if (z != (deliveryClickEpoxyModel.changeListener == null)) {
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
		int i3;
		// The order matches equals: deliveryFieldData, listener flag, error, focusRequest,
		// changeListener flag. Example with combine result H and every field null except
		// changeListener: H*31^4 + 1 = H*923521 + 1.
		int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		if (this.deliveryFieldData != null) {
			i = this.deliveryFieldData.hashCode();
		} else {
			i = 0;
		}
		int i5 = (hashCode + i) * 31;
		if (this.listener != null) {
			i2 = 1;
		} else {
			i2 = 0;
		}
		int i6 = (i5 + i2) * 31;
		int hashCode2 = ((this.error != null ? this.error.hashCode() : 0) + i6) * 31;
		if (this.focusRequest != null) {
			i3 = this.focusRequest.hashCode();
		} else {
			i3 = 0;
		}
		int i7 = (i3 + hashCode2) * 31;
		return i7 + (this.changeListener != null ? 1 : 0);
	}

	@Override
	public final DeliveryClickEpoxyModel id(long j) {
		super.id(j);
		return this;
	}

	@Override
	public final DeliveryClickModel.DeliveryClickHolder createNewHolder(android.view.ViewParent parent) {
		return new DeliveryClickModel.DeliveryClickHolder();
	}

	@Override
	public final String toString() {
		// focusRequest is logged under the label requestViewNameFocus.
		return "DeliveryClickModel_{deliveryFieldData=" + this.deliveryFieldData + ", listener=" + this.listener + ", error=" + this.error + ", requestViewNameFocus=" + this.focusRequest + ", changeListener=" + this.changeListener + "}" + super.toString();
	}

	@Override
	public final void unbind(DeliveryClickModel.DeliveryClickHolder pVar) {
	}
}
