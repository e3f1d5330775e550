/*
 * Epoxy model for a pickup-point row over DeliveryPickupPointModel, with setters for callbacks and
 * addressData. Equality counts callbacks only by null-ness and compares addressData by value, and
 * hashCode mirrors this. So Epoxy rebinds the row when the address changes, but not when only the
 * callback object is replaced. The bind hooks check that the state did not change after the model
 * was added.
 */
package app.pickup3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DeliveryPickupPointEpoxyModel extends DeliveryPickupPointModel implements GeneratedModel<DeliveryPickupPointModel.DeliveryPickupPointHolder> {

	/**
	 * onMutation() is called before the attribute is written, as in the other setters of these models.
	 */
	public final DeliveryPickupPointEpoxyModel callbacks(DeliveryPickupPointModel.PickupPointCallbacks callbacks) {
		onMutation();
		this.callbacks = callbacks;
		return this;
	}

	/**
	 * Like callbacks(...), this runs onMutation() first so that a change after the model is added
	 * can be caught.
	 */
	public final DeliveryPickupPointEpoxyModel addressData(app.delivery.town.DeliveryTownEntity addressData) {
		onMutation();
		this.addressData = addressData;
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryPickupPointModel.DeliveryPickupPointHolder obj, int i) {
		// Reported when the state differs from what was captured when the model was added.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(DeliveryPickupPointModel.DeliveryPickupPointHolder obj, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z;
		if (obj != this) {
			if (!(obj instanceof DeliveryPickupPointEpoxyModel)) {
				return false;
			}
			if (!super.equals(obj)) {
				return false;
			}
			DeliveryPickupPointEpoxyModel deliveryPickupPointEpoxyModel = (DeliveryPickupPointEpoxyModel) obj;
			if (this.callbacks == null) {
				z = true;
			} else {
				z = false;
			}
			if (z != (deliveryPickupPointEpoxyModel.callbacks == null)) {
				return false;
			}
			if (this.addressData != null) {
				if (!this.addressData.equals(deliveryPickupPointEpoxyModel.addressData)) {
					return false;
				}
			} else if (deliveryPickupPointEpoxyModel.addressData != null) {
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
		int i2 = 0;
		// Example with combine result H, callbacks set and addressData null: (H + 1) * 31 + 0.
		int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		if (this.callbacks != null) {
			i = 1;
		} else {
			i = 0;
		}
		int i3 = (hashCode + i) * 31;
		if (this.addressData != null) {
			i2 = this.addressData.hashCode();
		}
		return i3 + i2;
	}

	@Override
	public final EpoxyModel id(long j) {
		// Returns EpoxyModel rather than this class, so the fluent type is lost after id.
		super.id(j);
		return this;
	}

	@Override
	public final DeliveryPickupPointModel.DeliveryPickupPointHolder createNewHolder(android.view.ViewParent parent) {
		return new DeliveryPickupPointModel.DeliveryPickupPointHolder();
	}

	@Override
	public final String toString() {
		// The labels listener and town stand for callbacks and addressData.
		return "DeliveryPickupPointModel_{listener=" + this.callbacks + ", town=" + this.addressData + "}" + super.toString();
	}

	@Override
	public final void unbind(DeliveryPickupPointModel.DeliveryPickupPointHolder pVar) {
	}
	
}
