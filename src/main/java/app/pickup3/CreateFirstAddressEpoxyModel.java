/*
 * Epoxy model for the first-address row that adds change tracking on top of
 * DeliveryNewAddressModel, whose fields it reads. equals and hashCode cover callbacks,
 * addressData, primeCourier and deliveryInfo so that Epoxy's diffing can tell when the row must be
 * rebound. The pre-bind and post-bind hooks check that none of these values changed after the
 * model was added to a controller.
 */
package app.pickup3;

import app.model.delivery.DeliveryInfoPriceEntity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CreateFirstAddressEpoxyModel extends DeliveryNewAddressModel implements GeneratedModel<DeliveryNewAddressModel.DeliveryNewAddressHolder> {

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryNewAddressModel.DeliveryNewAddressHolder obj, int i) {
		// Epoxy compares the model's current state with the state captured when the model was
		// added and reports this message if they differ; i is the adapter position.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(DeliveryNewAddressModel.DeliveryNewAddressHolder obj, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final boolean equals(Object obj) {
		boolean z;
		if (obj != this) {
			if (!(obj instanceof CreateFirstAddressEpoxyModel)) {
				return false;
			}
			if (!super.equals(obj)) {
				return false;
			}
			CreateFirstAddressEpoxyModel createFirstAddressEpoxyModel = (CreateFirstAddressEpoxyModel) obj;
			// callbacks counts only as null or non-null, so swapping one listener for another
			// leaves the models equal and causes no rebind.
			if (this.callbacks == null) {
				z = true;
			} else {
				z = false;
			}
			if (z != (createFirstAddressEpoxyModel.callbacks == null)) {
				return false;
			}
			if (this.addressData != null) {
				if (!this.addressData.equals(createFirstAddressEpoxyModel.addressData)) {
					return false;
				}
			} else if (createFirstAddressEpoxyModel.addressData != null) {
				return false;
			}
			if (this.primeCourier != createFirstAddressEpoxyModel.primeCourier) {
				return false;
			}
			DeliveryInfoPriceEntity deliveryInfoPriceEntity = this.deliveryInfo;
			DeliveryInfoPriceEntity deliveryInfoPriceEntity2 = createFirstAddressEpoxyModel.deliveryInfo;
			if (deliveryInfoPriceEntity != null) {
				if (!deliveryInfoPriceEntity.equals(deliveryInfoPriceEntity2)) {
					return false;
				}
			} else if (deliveryInfoPriceEntity2 != null) {
				return false;
			}
			return true;
		}
		// Same instance, so no field comparison is needed.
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
		// Fields are folded in the order equals checks them, and callbacks adds only 1 or 0.
		// Example with combine result H, callbacks set, addressData null, primeCourier true and
		// deliveryInfo null: i3 = (H+1)*31, then ((i3*31)+1)*31, plus 0.
		int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		if (this.callbacks != null) {
			i = 1;
		} else {
			i = 0;
		}
		int i3 = (hashCode + i) * 31;
		if (this.addressData != null) {
			i3 += this.addressData.hashCode();
		}
		int i4 = ((i3 * 31) + (this.primeCourier ? 1 : 0)) * 31;
		if (this.deliveryInfo != null) {
			i2 = this.deliveryInfo.hashCode();
		}
		return i4 + i2;
	}

	@Override
	public final EpoxyModel id(long j) {
		super.id(j);
		return this;
	}

	@Override
	public final DeliveryNewAddressModel.DeliveryNewAddressHolder createNewHolder(android.view.ViewParent parent) {
		return new DeliveryNewAddressModel.DeliveryNewAddressHolder();
	}

	@Override
	public final String toString() {
		// The labels listener and town stand for callbacks and addressData.
		return "CreateFirstAddressModel_{listener=" + this.callbacks + ", town=" + this.addressData + ", prime=" + this.primeCourier + ", deliveryInfoPrice=" + this.deliveryInfo + "}" + super.toString();
	}

	@Override
	public final void unbind(DeliveryNewAddressModel.DeliveryNewAddressHolder pVar) {
	}
	
}
