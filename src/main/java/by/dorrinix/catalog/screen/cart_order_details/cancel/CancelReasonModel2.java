/*
 * Epoxy model for one selectable cancel reason: the controller sets the reason, its selected flag
 * and a click listener, each through a chained setter that records the mutation. Unlike the other
 * cancel models, equals and hashCode compare the listener through its own equals and hashCode, not
 * just by presence.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import by.dorrinix.catalog.screen.cart_order_details.cancel.controller.CartOrderCancelController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CancelReasonModel2 extends CancelReasonModel implements
		GeneratedModel<CancelReasonModel.CancelReasonHolder> {

	/**
	 * Writes selected, the first of this class's own fields that equals checks; toggling it makes
	 * the model unequal, so Epoxy rebinds the row.
	 */
	public final CancelReasonModel2 setReasonSelected(boolean reasonSelected) {
		onMutation();
		selected = reasonSelected;
		return this;
	}

	public final CancelReasonModel2 setModel(CancelReason model) {
		onMutation();

		this.model = model;
		return this;
	}

	/**
	 * Stored as given; because equals calls listener.equals, passing a new listener instance on
	 * each build makes the model unequal unless that listener class defines equality.
	 */
	public final CancelReasonModel2 setReasonClickListener(
			CartOrderCancelController.CartOrderCancelListener listener) {
		onMutation();
		this.listener = listener;
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CancelReasonModel.CancelReasonHolder object, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(CancelReasonModel.CancelReasonHolder object, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CancelReasonModel2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CancelReasonModel2 that = (CancelReasonModel2) o;
		if (selected != that.selected) {
			return false;
		}
		if (model != null ? !model.equals(that.model) : that.model != null) {
			return false;
		}
		CancelReasonModel.CancelReasonListener otherListener = that.listener;
		// Two null listeners are equal; a null and a non-null listener are not.
		if (listener != null ? !listener
				.equals(otherListener) : otherListener != null) {
			return false;
		}
		return true;
	}

	@Override
	public final EpoxyModel id(
			long j) {
		super.id(j);
		return this;
	}

	@Override
	public final void unbind(CancelReasonModel.CancelReasonHolder object) {
	}

	@Override
	public final String toString() {
		return "CancelReasonModel_{" +
				"selected=" + selected +
				", model=" + model +
				", listener=" + listener +
				"}" + super.toString();
	}

	@Override
	public final CancelReasonModel.CancelReasonHolder createNewHolder(android.view.ViewParent parent) {
		// parent is unused; each call returns a new holder.
		return new CancelReasonModel.CancelReasonHolder();
	}

	@Override
	public final int hashCode() {
		int result = HashCodes.foldThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
				+ (selected ? 1 : 0);
		result = 31 * result + (model != null ? model.hashCode() : 0);
		// Uses the listener's own hashCode, matching the value comparison in equals.
		result = 31 * result + (listener != null ? listener.hashCode()
				: 0);
		return result;
	}
}
