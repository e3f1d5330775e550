package app.pickup3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Equality uses callbacks only by nullness and addressData by value. hashCode encodes callbacks as
 * 1 or 0 to stay consistent with that.
 */
public final class DeliveryPickupPointEpoxyModel extends DeliveryPickupPointModel implements GeneratedModel<DeliveryPickupPointModel.DeliveryPickupPointHolder> {

	@Override
	public final void a(Object obj, int i) {
		u(i, "The model was changed between being added to the controller and being bound.");
	}

	@Override
	public final void b(int i, Object obj) {
		u(i, "The model was changed during the bind call.");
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
			// Swapping one non-null callbacks for another leaves two models equal.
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
	public final void d(EpoxyController epoxyController) {
		epoxyController.addInternal(this);
		e(epoxyController);
	}

	@Override
	public final int hashCode() {
		int i;
		int i2 = 0;
		// Worked example: with a base of 0, callbacks set and addressData null, the result is
		// (0+1)*31 = 31.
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
	public final EpoxyModel m(long j) {
		super.m(j);
		return this;
	}

	@Override
	public final EpoxyHolder w() {
		return new DeliveryPickupPointModel.DeliveryPickupPointHolder();
	}

	@Override
	public final void t(Object obj) {
		DeliveryPickupPointModel.DeliveryPickupPointHolder deliveryPickupPointHolder = (DeliveryPickupPointModel.DeliveryPickupPointHolder) obj;
	}

	@Override
	public final String toString() {
		// The log labels listener and town stand for callbacks and addressData.
		return "DeliveryPickupPointModel_{listener=" + this.callbacks + ", town=" + this.addressData + "}" + super.toString();
	}

	@Override
	public final void t(EpoxyHolder pVar) {
		DeliveryPickupPointModel.DeliveryPickupPointHolder deliveryPickupPointHolder = (DeliveryPickupPointModel.DeliveryPickupPointHolder) pVar;
	}
	
}
