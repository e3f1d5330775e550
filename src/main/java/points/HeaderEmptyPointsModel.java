package points;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Epoxy model for the empty-points header. Its only state of its own is town.
 */
public final class HeaderEmptyPointsModel extends EmptyPointsModel
		implements GeneratedModel<EmptyPointsModel.EmptyPointsHolder> {

		public HeaderEmptyPointsModel setTown(String title) {
			q();
			this.town = title;
			return this;
		}

	@Override
	public void d(EpoxyController controller) {
		controller.addInternal(this);
		e(controller);
	}

	@Override
	public EpoxyHolder w() {
		return new EmptyPointsHolder();
	}

	@Override
	public void a(EmptyPointsHolder boundObject, int position) {
		u(position, "The model was changed between being added to the controller and being bound.");
	}

	@Override
	public void b(int position, EmptyPointsHolder boundObject) {
		u(position, "The model was changed during the bind call.");
	}

	public HeaderEmptyPointsModel withHeaderEmptyPoints() {
		n("headerEmptyPoints");
		return this;
	}

	@Override
	public EpoxyModel m(long id) {
		super.m(id);
		return this;
	}

	@Override
	public void t(EmptyPointsHolder holder) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof HeaderEmptyPointsModel)) {return false;}
		if (!super.equals(o)) { return false; }

		HeaderEmptyPointsModel that = (HeaderEmptyPointsModel) o;

		// Equal only when super is equal and the towns match. A null town matches only a null
		// town.
		return this.town != null ? this.town.equals(that.town)
				: that.town == null;
	}

	@Override
	public int hashCode() {
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		// Adds the town hash, or 0 for null, in line with equals.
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
