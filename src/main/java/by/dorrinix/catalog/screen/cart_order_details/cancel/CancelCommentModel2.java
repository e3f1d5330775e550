/*
 * Epoxy model for the cancel comment row, holding the typed comment, the chosen reason, an error
 * text and a listener. Each setter records the change, so the bind-time checks catch edits made
 * after addTo, and cancelCommentId gives the row a fixed id. equals and hashCode compare comment,
 * reason and error by value and count the listener only by presence.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import by.dorrinix.catalog.screen.cart_order_details.cancel.controller.CartOrderCancelController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class CancelCommentModel2 extends CancelCommentModel implements
		GeneratedModel<CancelCommentModel.CancelCommentHolder> {

	// Assigns the fixed model id.
	public final CancelCommentModel2 cancelCommentId() {
		id("cancelComment");
		return this;
	}

	/**
	 * Stores the CharSequence as passed; equals later compares it through that object's own equals
	 * method.
	 */
	public final CancelCommentModel2 setComment(CharSequence comment) {
		onMutation();
		this.comment = comment;
		return this;
	}

	/**
	 * A null error adds 0 to the hash, while any non-null text adds its own hashCode.
	 */
	public final CancelCommentModel2 setCommentError(String error) {
		onMutation();
		this.error = error;
		return this;
	}

	/**
	 * The listener counts only by presence in equals and hashCode, so replacing it with another
	 * non-null listener leaves the model equal.
	 */
	public final CancelCommentModel2 setListener(
			CartOrderCancelController.CartOrderCancelListener listener) {
		onMutation();
		this.listener = listener;
		return this;
	}

	/**
	 * reason takes part in both equals and hashCode by value.
	 */
	public final CancelCommentModel2 setReason(CancelReason reason) {
		onMutation();
		this.reason = reason;
		return this;
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CancelCommentModel.CancelCommentHolder object, int i) {
		// Fails the bind at position i if any setter ran between addTo and this bind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
	}

	@Override
	public final void handlePostBind(CancelCommentModel.CancelCommentHolder object, int i) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
	}

	@Override
	public final void addTo(EpoxyController epoxyController) {
		// Registration runs before addWithDebugValidation, which the bind checks rely on.
		super.addTo(epoxyController);
		addWithDebugValidation(epoxyController);
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CancelCommentModel2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CancelCommentModel2
				that = (CancelCommentModel2) o;
		if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
			return false;
		}
		if (reason != null ? !reason.equals(that.reason) : that.reason != null) {
			return false;
		}
		// A null and a non-null error compare unequal, so setting or clearing the error
		// always changes the model.
		if (error != null ? !error.equals(that.error)
				: that.error != null) {
			return false;
		}
		if ((listener == null) != (that.listener == null)) {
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
	public final void unbind(CancelCommentModel.CancelCommentHolder object) {
	}

	@Override
	public final String toString() {
		return "CancelCommentModel_{" +
				"comment=" + comment +
				", reason=" + reason +
				", error=" + error +
				", listener=" + listener +
				"}" + super.toString();
	}

	@Override
	public final CancelCommentModel.CancelCommentHolder createNewHolder(android.view.ViewParent parent) {
		// parent is unused; a new holder is made for each call.
		return new CancelCommentModel.CancelCommentHolder();
	}

	@Override
	public final int hashCode() {
		// Fields fold in the same order as equals: a null comment, reason or error adds 0, and the
		// listener adds 1 when present, never its own hash.
		int result = HashCodes.foldThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
				+ (comment != null ? comment.hashCode() : 0);
		result = 31 * result + (reason != null ? reason.hashCode() : 0);
		result = 31 * result + (error != null ? error.hashCode() : 0);
		result = 31 * result + (listener != null ? 1 : 0);
		return result;
	}
}
