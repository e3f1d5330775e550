/*
 * Epoxy model for the cancel action row, with one field of its own, transparent, set through a
 * chained method that records the mutation. equals and hashCode count the listener and entity only
 * by presence and compare transparent by value.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CancelActionModel2 extends CancelActionModel implements
		GeneratedModel<CancelActionModel.CancelActionHolder> {

	/**
	 * One-way switch: sets transparent to true, and nothing in this class sets it back to false.
	 */
	public final CancelActionModel2 makeTransparent() {
		onMutation();
		this.transparent = true;
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CancelActionModel.CancelActionHolder object, int i) {
		// Fails the bind at position i if the model's state changed after addTo.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(CancelActionModel.CancelActionHolder object, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		// Base registration comes first, then addWithDebugValidation, which the two bind checks
		// depend on.
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CancelActionModel2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CancelActionModel2
				that = (CancelActionModel2) o;
		// listener and entity are compared only as null or non-null. Models that differ just
		// in those objects are equal, so such a change goes unseen by equals.
		if ((listener == null) != (that.listener == null)) {
			return false;
		}
		if ((entity == null) != (that.entity == null)) {
			return false;
		}
		// transparent is the only field compared by value, so flipping it makes the models
		// unequal.
		if (transparent != that.transparent) {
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

	/**
	 * Empty override: the base unbind is not called.
	 */
	@Override
	public final void unbind(CancelActionModel.CancelActionHolder object) {
	}

	@Override
	public final String toString() {
		// The label reads CancelActionModel_ even though the class is CancelActionModel2, so log
		// searches must use that text.
		return "CancelActionModel_{" +
				"listener=" + listener +
				", entity=" + entity +
				", transparent=" + transparent +
				"}" + super.toString();
	}

	@Override
	public final CancelActionModel.CancelActionHolder createNewHolder(android.view.ViewParent parent) {
		// parent is unused; each call returns a new holder.
		return new CancelActionModel.CancelActionHolder();
	}

	/**
	 * The hash mirrors equals: listener and entity add 1 or 0 by presence, never their own
	 * hash codes.
	 */
	@Override
	public final int hashCode() {
		int result = HashCodes.foldThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
				+ (listener != null ? 1 : 0);
		result = 31 * result + (entity != null ? 1 : 0);
		result = 31 * result + (transparent ? 1 : 0);
		return result;
	}
}
