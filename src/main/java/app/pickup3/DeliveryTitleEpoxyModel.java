/*
 * Epoxy model for a delivery title row that holds a single DeliveryTitleData in titleModel. The
 * setter and its alias both go through onMutation() before writing. equals compares titleModel by
 * value and hashCode adds its hash. The bind hooks check that it did not change after the model
 * was added.
 */
package app.pickup3;

import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class DeliveryTitleEpoxyModel extends DeliveryTitleModel implements GeneratedModel<DeliveryTitleModel.DeliveryTitleHolder> {

	public final DeliveryTitleEpoxyModel withId(long j) {
		// Does the same as id(long), which here also returns this class.
		super.id(j);
		return this;
	}

	/**
	 * onMutation() is called before the field is written, as in the other setters of these models.
	 */
	public final DeliveryTitleEpoxyModel setTitleModel(DeliveryTitleData deliveryTitleData) {
		onMutation();
		this.titleModel = deliveryTitleData;
		return this;
	}

	/**
	 * Alias of setTitleModel under the attribute name.
	 */
	public final DeliveryTitleEpoxyModel titleModel(DeliveryTitleData deliveryTitleData) {
		return setTitleModel(deliveryTitleData);
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryTitleModel.DeliveryTitleHolder obj, int i) {
		// Reported when titleModel or the base state differs from what was captured at add time.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(DeliveryTitleModel.DeliveryTitleHolder obj, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != this) {
			if (!(obj instanceof DeliveryTitleEpoxyModel)) {
				return false;
			}
			if (!super.equals(obj)) {
				return false;
			}
			DeliveryTitleEpoxyModel deliveryTitleEpoxyModel = (DeliveryTitleEpoxyModel) obj;
			DeliveryTitleData deliveryTitleData = deliveryTitleEpoxyModel.titleModel;
			if (this.titleModel != null) {
				if (!this.titleModel.equals(deliveryTitleData)) {
					return false;
				}
			} else if (deliveryTitleData != null) {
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
		// The title hash is added without a further multiply by 31, so the result is H plus
		// titleModel's hash, or just H when titleModel is null.
		int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		if (this.titleModel != null) {
			i = this.titleModel.hashCode();
		} else {
			i = 0;
		}
		return hashCode + i;
	}

	@Override
	public final DeliveryTitleEpoxyModel id(long j) {
		super.id(j);
		return this;
	}

	@Override
	public final DeliveryTitleModel.DeliveryTitleHolder createNewHolder(android.view.ViewParent parent) {
		return new DeliveryTitleModel.DeliveryTitleHolder();
	}

	@Override
	public final String toString() {
		return "DeliveryTitleModel_{titleModel=" + this.titleModel + "}" + super.toString();
	}

	@Override
	public final void unbind(DeliveryTitleModel.DeliveryTitleHolder pVar) {
	}
	
}
