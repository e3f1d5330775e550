/*
 * Epoxy model for the other-points row, adding no fields of its own to OtherPointsModel. It
 * supplies the holder, runs Epoxy's mutation checks around binding, and gives the row a fixed id.
 */
package points;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class OtherPointsModel_ extends OtherPointsModel
		implements GeneratedModel<OtherPointsModel.OtherPointsHolder> {

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public OtherPointsModel.OtherPointsHolder createNewHolder(android.view.ViewParent parent) {
		return new OtherPointsHolder();
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OtherPointsHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(OtherPointsHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	public OtherPointsModel_ withOtherPoints() {
		// A fixed string id lets the row be matched as the same item across list rebuilds.
		id("otherPoints");
		return this;
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void unbind(OtherPointsHolder holder) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof OtherPointsModel_)) {return false;}
		// With no fields of its own, equality rests only on the type check and the base class.
		if (!super.equals(o)) { return false; }

		return true;
	}

	@Override
	public int hashCode() {
		// Only the base hash feeds in, matching equals, which adds no fields.
		return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
	}

	@Override
		public String toString() {
			return "OtherPointsModel_{"

		+ "}" + super.toString();
	}
}
