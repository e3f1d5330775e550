/*
 * Epoxy list model for the conditions view, which carries no data of its own. equals and hashCode
 * add nothing beyond the superclass, so two instances differ only when the inherited state does.
 * addTo registers the model with a controller, and the pre- and post-bind hooks check that its
 * state has not changed since it was added. Every holder request creates a new holder, with a
 * fixed layout.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixConditionsModel_ extends TellenixConditionsModel
		implements GeneratedModel<TellenixConditionsModel.TellenixConditionsHolder>,
		TellenixConditionsModelBuilder
		 {

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}
	@Override
	public void handlePreBind(EpoxyViewHolder holder, TellenixConditionsModel.TellenixConditionsHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(TellenixConditionsModel.TellenixConditionsHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(TellenixConditionsModel.TellenixConditionsHolder holder) {
		// nothing to release on unbind
	}

	/**
	 * Returns the builder type so chained calls stay on this model.
	 */
	@Override
	public TellenixConditionsModelBuilder withStringId(CharSequence id) {
		id(id);
		return this;
	}

	@Override
	public int getDefaultLayout() {
		return R.layout.tellenix_conditions_view;
	}

	@Override
	public boolean equals(Object o) {
		// Any other instance of this class with equal superclass state is equal, since no fields
		// of this class are compared.
		if (o == this) return true;
		if (!(o instanceof TellenixConditionsModel_)) return false;
		if (!super.equals(o)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Only the superclass hash varies: with super.hashCode() as h, the result is 31 to the
		// fourth power times h, which is 923521 times h, wrapping on int overflow.
		int result = super.hashCode();
		// four always-zero terms
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		return result;
	}

	@Override
	public String toString() {
		return "TellenixConditionsModel_{" +
				"}" + super.toString();
	}

	@Override
	public TellenixConditionsHolder createNewHolder(ViewParent parent) {
		return new TellenixConditionsHolder();
	}

	@Override
	public EpoxyModel<TellenixConditionsModel.TellenixConditionsHolder> id(long id) {
		super.id(id);
		return this;
	}
}
