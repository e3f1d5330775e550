/*
 * Epoxy header model for a list of pickup points, carrying a count and a town. Setters call
 * onMutation before changing state so Epoxy can detect edits made after the model is added. equals
 * and hashCode cover both fields, so a change in either makes Epoxy rebind the header.
 */
package points;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class HeaderPickupPointsModel extends PickupPointsHeaderModel
		implements GeneratedModel<PickupPointsHeaderModel.PickupPointsHeaderHolder> {

		public HeaderPickupPointsModel count(int count) {
			onMutation();
			this.count = count;
			return this;
		}
		public HeaderPickupPointsModel town(String town) {
			onMutation();
			this.town = town;
			return this;
		}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public PickupPointsHeaderModel.PickupPointsHeaderHolder createNewHolder(android.view.ViewParent parent) {
		return new PickupPointsHeaderHolder();
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointsHeaderHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(PickupPointsHeaderHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	public HeaderPickupPointsModel withHeaderPickupPoints() {
		// A fixed id keeps this header recognised as the same item across rebuilds.
		id("headerPickupPoints");
		return this;
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void unbind(PickupPointsHeaderHolder holder) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof HeaderPickupPointsModel)) {return false;}
		if (!super.equals(o)) { return false; }

		HeaderPickupPointsModel that = (HeaderPickupPointsModel) o;

		// Both the count and the town must match; the town uses value equality, with nulls counted
		// as equal.
		if (this.count != that.count) {return false;}
		return this.town != null ? this.town.equals(that.town)
				: that.town == null;
	}

	@Override
	public int hashCode() {
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		// The count is added and the sum multiplied by 31 before the town is added: with a
		// combined value of 10 and a count of 3 the result so far is 403.
		result = (result + this.count) * 31;
		result = result + (this.town != null ? this.town.hashCode() : 0);
		return result;
	}

	@Override
		public String toString() {
			return "HeaderPickupPointsModel_{"
					+ "count=" + this.count
					+ ", town=" + this.town

		+ "}" + super.toString();
	}
}
