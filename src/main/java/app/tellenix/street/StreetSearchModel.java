/*
 * Epoxy list model for a street search result, holding the street entity and a selection listener.
 * Setters call onMutation before changing a field so Epoxy can flag changes made after the model
 * was added. The pre-bind and post-bind hooks run that same check around binding.
 */
package app.tellenix.street;

import address.StreetEntity;

import by.dorrinix.catalog.screen.tellenix.search.street.controller.SearchStreetController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class StreetSearchModel extends StreetItemModel
		implements GeneratedModel<StreetItemModel.StreetHolder> {

		public StreetSearchModel street(StreetEntity street) {
			onMutation();
			this.street = street;
			return this;
		}
		public StreetSearchModel listener(SearchStreetController.StreetSelectionListener listener) {
			onMutation();
			this.listener = listener;
			return this;
		}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// After the base add, the model is added again through Epoxy's debug validation so that
		// later changes to its state can be detected.
		addWithDebugValidation(controller);
	}

	@Override
	public StreetItemModel.StreetHolder createNewHolder(android.view.ViewParent parent) {
		return new StreetHolder();
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StreetHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(StreetHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void unbind(StreetHolder holder) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof StreetSearchModel)) {return false;}
		if (!super.equals(o)) { return false; }

		StreetSearchModel that = (StreetSearchModel) o;

		// The street is compared by value.
		if (this.street != null ? !this.street.equals(that.street) : that.street != null) {
			return false;
		}
		// The listener counts only as present or absent, so swapping one listener for another does
		// not make Epoxy treat the model as changed or rebind it.
		return (this.listener == null) == (that.listener == null);
	}

	@Override
	public int hashCode() {
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		result = (result + (this.street != null ? this.street.hashCode() : 0)) * 31;
		// Matches equals by hashing only whether a listener is set.
		result = result + (this.listener != null ? 1 : 0);
		return result;
	}

	@Override
		public String toString() {
			return "TellenixStreetModel_{"
					+ "street=" + this.street
					+ ", listener=" + this.listener

		+ "}" + super.toString();
	}
}
