/*
 * Epoxy model for the cancel header row, which has no fields of its own: cancelHeaderId gives it a
 * fixed id and all other state lives in the base class. Its equals and hashCode therefore reduce
 * to the base-class results.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CancelHeaderModel2 extends CancelHeaderModel implements
		GeneratedModel<CancelHeaderModel.CancelHeaderHolder> {

	// Assigns the fixed model id.
	public final CancelHeaderModel2 cancelHeaderId() {
		id("cancelHeader");
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CancelHeaderModel.CancelHeaderHolder object, int i) {
		// Same bind-time check as the other models; with no setters here, only base-class changes
		// can trip it.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(CancelHeaderModel.CancelHeaderHolder object, int i) {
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
		if (!(o instanceof CancelHeaderModel2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CancelHeaderModel2
				that = (CancelHeaderModel2) o;
		// With nothing of its own to compare, any instance that passes the type and base checks is
		// equal.
		return true;
	}

	@Override
	public final EpoxyModel id(
			long j) {
		super.id(j);
		return this;
	}

	/**
	 * Empty override: the base unbind is not called.
	 */
	@Override
	public final void unbind(CancelHeaderModel.CancelHeaderHolder object) {
	}

	@Override
	public final String toString() {
		return "CancelHeaderModel_{" +
				"}" + super.toString();
	}

	@Override
	public final CancelHeaderModel.CancelHeaderHolder createNewHolder(android.view.ViewParent parent) {
		return new CancelHeaderModel.CancelHeaderHolder();
	}

	@Override
	public final int hashCode() {
		// Derived only from the base hash, which matches equals.
		return HashCodes.fold(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
	}
}
