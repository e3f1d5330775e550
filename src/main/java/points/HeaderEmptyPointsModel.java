/*
 * Epoxy model for the empty state of a points list, carrying one town string. The town setter
 * calls onMutation so changes after the model is added can be caught. The bind hooks check that
 * its state did not change between adding and binding.
 */
package points;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class HeaderEmptyPointsModel extends EmptyPointsModel
		implements GeneratedModel<EmptyPointsModel.EmptyPointsHolder> {

		public HeaderEmptyPointsModel town(String title) {
			onMutation();
			this.town = title;
			return this;
		}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public EmptyPointsModel.EmptyPointsHolder createNewHolder(android.view.ViewParent parent) {
		return new EmptyPointsHolder();
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, EmptyPointsHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(EmptyPointsHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	public HeaderEmptyPointsModel withHeaderEmptyPoints() {
		// A fixed string id makes every instance stand for the same list item, so rebuilds update
		// it in place instead of adding a new row.
		id("headerEmptyPoints");
		return this;
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void unbind(EmptyPointsHolder holder) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof HeaderEmptyPointsModel)) {return false;}
		if (!super.equals(o)) { return false; }

		HeaderEmptyPointsModel that = (HeaderEmptyPointsModel) o;

		// The town is compared by value, and two nulls count as equal.
		return this.town != null ? this.town.equals(that.town)
				: that.town == null;
	}

	@Override
	public int hashCode() {
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		// Kept in line with equals by hashing the town, or adding 0 when it is null.
		result = result + (this.town != null ? this.town.hashCode() : 0);
		return result;
	}

	@Override
		public String toString() {
			return "HeaderEmptyPointsModel_{"
					+ "town=" + this.town

		+ "}" + super.toString();
	}
}
