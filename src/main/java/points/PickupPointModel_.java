/*
 * Epoxy model for one pickup point row, with chainable setters for the point, its payments flag
 * and its click listener. Each setter calls onMutation first. The bind hooks check the state
 * recorded when addTo ran, so the setters belong before the model is added. equals and hashCode
 * decide whether a rebuilt row counts as changed.
 */
package points;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class PickupPointModel_ extends PickupPointModel
		implements GeneratedModel<PickupPointModel.PickupPointHolder> {

		/**
		 * Same as id(id), but typed to this class so calls can be chained.
		 */
		public PickupPointModel_ withId(long id) {
			super.id(id);
			return this;
		}

		/**
		 * The entity is stored as given, and equals later compares it through the entity's own
		 * equals.
		 */
		public PickupPointModel_ pickupPoint(pickup.point.PickupPointEntity pickupPoint) {
			onMutation();
			this.pickupPoint = pickupPoint;
			return this;
		}

		public PickupPointModel_ hasPayments(boolean hasPayments) {
			onMutation();
			this.hasPayments = hasPayments;
			return this;
		}

		public PickupPointModel_ clickListener(PickupPointModel.PickupPointClickListener clickListener) {
			onMutation();
			this.clickListener = clickListener;
			return this;
		}

	@Override
	public void addTo(EpoxyController controller) {
		// The model is added first, then the debug check records its state for the pre-bind and
		// post-bind comparisons.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public PickupPointModel.PickupPointHolder createNewHolder(android.view.ViewParent parent) {
		// Each call returns a new holder, and none is kept here.
		return new PickupPointHolder();
	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PickupPointHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(PickupPointHolder boundObject, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void unbind(PickupPointHolder holder) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof PickupPointModel_)) {return false;}
		if (!super.equals(o)) { return false; }

		PickupPointModel_ that = (PickupPointModel_) o;

		// pickupPoint and hasPayments are compared by value. The click listener is compared only
		// by whether it is null, so replacing the listener alone does not count as a change.
		if (pickupPoint != null ? !pickupPoint.equals(that.pickupPoint) : that.pickupPoint != null) {
			return false;
		}
		if (hasPayments != that.hasPayments) {return false;}
		return (clickListener == null) == (that.clickListener == null);
	}

	@Override
	public int hashCode() {
		// The fixed arguments seed the hash from super's hash, and the three fields are folded in
		// after it.
		int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
		// Hash mixes in pickupPoint, hasPayments and listener presence, in the same order as
		// equals.
		result = (result + (pickupPoint != null ? pickupPoint.hashCode() : 0)) * 31;
		// With a null point, hasPayments true and a listener set, a seed s becomes ((s + 0) * 31 +
		// 1) * 31 + 1 = 961s + 32, wrapping on int overflow.
		result = (result + (hasPayments ? 1 : 0)) * 31;
		// The last field is only added and not multiplied, so the final value ends on the
		// listener's 1 or 0.
		result = result + (clickListener != null ? 1 : 0);
		return result;
	}

	@Override
		public String toString() {
			return "PickupPointModel_{"
					+ "pickupPoint=" + pickupPoint
					+ ", selectedPoint=" + hasPayments
					+ ", listener=" + clickListener

		+ "}" + super.toString();
	}
}
