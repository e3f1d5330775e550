/*
 * Epoxy model for a footer row that shows an ErrorOrProgress state using R.layout.view_error_model
 * and can carry a click listener. The builder setters write into superclass fields and call
 * onMutation first, so a model that is already added to a controller cannot be changed silently.
 * addTo records validation state that the bind hooks check. Equality and hashing cover the state
 * value but only whether a listener is present, so replacing one listener with another does not
 * make two models differ.
 */
package by.dorrinix.catalog.ui.epoxy.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.epoxy.ErrorOrProgress;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import common.util.text.builder.StringBuilders;

public class ErrorOrProgressModel_
		extends ErrorOrProgressModel
		implements GeneratedModel, ErrorOrProgressModelBuilder {
	@Override
	public ErrorOrProgressModel_ onFooterClickListener(ErrorOrProgressModel.Listener listener) {
		// Called before the write so that Epoxy's mutation check sees the change.
		onMutation();
		// Writes the superclass field that equals, hashCode and toString read.
		super.listener = listener;
		return this;
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, Object object, int p) {
		// Casts the holder even though the result is not used, and then validates the recorded
		// state.
		ErrorOrProgressHolder holder1 = (ErrorOrProgressHolder) object;
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p);
	}

	@Override
	public ErrorOrProgressModel_ withId(CharSequence p1) {
		id(p1);
		return this;
	}

	@Override
	public void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		// Must run after super.addTo so the recorded state reflects the model as it was added.
		addWithDebugValidation(epoxyController);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof ErrorOrProgressModel_)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		ErrorOrProgressModel_ that = (ErrorOrProgressModel_) object;
		// Null-safe comparison: two null states are equal, and null against non-null is unequal.
		if ((errorOrProgress != null
				? !errorOrProgress.equals(that.errorOrProgress)
				: that.errorOrProgress != null)) {
			return false;
		}
		// Listeners are compared only by whether they are null, so swapping one non-null listener
		// for another keeps the models equal.
		return (listener == null) ==
				(that.listener == null);
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePostBind(Object object, int position) {
		ErrorOrProgressHolder holder = (ErrorOrProgressHolder) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(ErrorOrProgressHolder object) {
	}

	@Override
	public String toString() {
		// Example: a null state and no listener give "ErrorOrProgressModel_{error=null,
		// onFooterClickListener=null}" followed by the superclass text.
		StringBuilder sb = StringBuilders.newBuilder("ErrorOrProgressModel_{error=");
		sb.append(errorOrProgress);
		sb.append(", ");
		sb.append("onFooterClickListener=");
		sb.append(listener);
		sb.append("}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public ErrorOrProgressHolder createNewHolder(ViewParent parent) {
		return new ErrorOrProgressHolder();
	}

	@Override
	public int getDefaultLayout() {
		return R.layout.view_error_model;
	}

	@Override
	public ErrorOrProgressModel_ error(ErrorOrProgress errorOrProgress) {
		// Mutation check first, as in onFooterClickListener, before the state is stored.
		onMutation();
		super.errorOrProgress = errorOrProgress;
		return this;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		// A null state contributes 0, so it hashes the same way equals treats it.
		result = 31 * result + (errorOrProgress != null ? errorOrProgress.hashCode() : 0);
		// Adds only 1 or 0 for the listener, which keeps the hash consistent with the
		// presence-only listener check in equals.
		result = 31 * result + (listener != null ? 1 : 0);
		return result;
	}
}
