/*
 * Epoxy list model for a balance view. The builder setters call onMutation and then store the
 * balance data or the listener, addTo registers the model with a controller, and the pre- and
 * post-bind hooks check that the model's state has not changed since it was added. equals and
 * hashCode feed Epoxy's diffing, so they decide when a row is rebound. The layout is fixed, and
 * every holder request creates a new one.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixBalanceModel_ extends TellenixBalanceModel
		implements GeneratedModel<TellenixBalanceModel.TellenixBalanceHolder>,
		TellenixBalanceModelBuilder
		 {

	/**
	 * Calling onMutation before the store lets Epoxy reject a change to a model that is already
	 * added to a controller.
	 */
	@Override
	public TellenixBalanceModelBuilder setListener(
			Listener listener) {
		onMutation();
		this.listener = listener;
		return this;
	}
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}
	/**
	 * Compares the current state with the one recorded at addTo, so a setter called in between
	 * fails with this message.
	 */
	@Override
	public void handlePreBind(EpoxyViewHolder holder, TellenixBalanceModel.TellenixBalanceHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(TellenixBalanceModel.TellenixBalanceHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(TellenixBalanceModel.TellenixBalanceHolder holder) {
		// nothing to release on unbind
	}

	/**
	 * Delegates to Epoxy's id(CharSequence), which derives the model's numeric id from the text.
	 */
	@Override
	public TellenixBalanceModelBuilder withStringId(CharSequence id) {
		id(id);
		return this;
	}

	@Override
	public int getDefaultLayout() {
		return R.layout.tellenix_admin_balance_view;
	}

	@Override
	public TellenixBalanceModelBuilder setBalance(TellenixBalanceData balance) {
		onMutation();
		this.data = balance;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof TellenixBalanceModel_)) return false;
		if (!super.equals(o)) return false;
		TellenixBalanceModel_ that = (TellenixBalanceModel_) o;
		if (data != null ? !data.equals(that.data) : that.data != null) {
			return false;
		}
		// The listener counts only by whether it is set, so replacing one non-null listener with
		// another keeps the models equal and forces no rebind.
		if ((listener == null) != (that.listener == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// four always-zero terms precede the model's own fields
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (data != null ? data.hashCode() : 0);
		// Mirrors equals: the listener adds 1 when set and 0 otherwise, so equal models get equal
		// hashes.
		result = 31 * result + (listener != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "TellenixBalanceModel_{" +
				"balance=" + data +
				", listener=" + listener +
				"}" + super.toString();
	}

	@Override
	public TellenixBalanceHolder createNewHolder(ViewParent parent) {
		return new TellenixBalanceHolder();
	}

	@Override
	public EpoxyModel<TellenixBalanceModel.TellenixBalanceHolder> id(long id) {
		super.id(id);
		return this;
	}
}
