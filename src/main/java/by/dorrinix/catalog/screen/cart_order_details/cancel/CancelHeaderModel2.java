package by.dorrinix.catalog.screen.cart_order_details.cancel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CancelHeaderModel2 extends CancelHeaderModel implements
		GeneratedModel<CancelHeaderModel.CancelHeaderHolder> {

	// Assigns the fixed model id.
	public final CancelHeaderModel2 cancelHeaderId() {
		// The id is a fixed string, so only one header model can be told apart per build.
		n("cancelHeader");
		return this;
	}

	@Override
	public final void a(CancelHeaderModel.CancelHeaderHolder object, int i) {
		u(i, "The model was changed between being added to the controller and being bound.");
	}

	@Override
	public final void b(int i, CancelHeaderModel.CancelHeaderHolder object) {
		u(i, "The model was changed during the bind call.");
	}

	@Override
	public final void d(EpoxyController epoxyController) {
		epoxyController.addInternal(this);
		e(epoxyController);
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
		// There are no fields of its own to compare, so equality rests entirely on the type check
		// and super.equals.
		CancelHeaderModel2
				that = (CancelHeaderModel2) o;
		return true;
	}

	@Override
	public final EpoxyModel m(
			long j) {
		super.m(j);
		return this;
	}

	@Override
	public final void t(CancelHeaderModel.CancelHeaderHolder object) {
	}

	@Override
	public final String toString() {
		return "CancelHeaderModel_{" +
				"}" + super.toString();
	}

	@Override
	public final CancelHeaderModel.CancelHeaderHolder w() {
		return new CancelHeaderModel.CancelHeaderHolder();
	}

	@Override
	public final int hashCode() {
		// The hash comes only from the base hash, matching equals, which adds no fields of its
		// own.
		int result = HashCodes.fold(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
		return result;
	}
}
