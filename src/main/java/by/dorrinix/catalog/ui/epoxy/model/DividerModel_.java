/*
 * Epoxy model for a divider row that inflates R.layout.view_divider and holds no attributes of its
 * own. The id setters return the model for chaining. addTo registers the model with a controller
 * and then records debug validation state, which the pre-bind and post-bind hooks check. Equality
 * and hashing therefore rest entirely on the superclass.
 */
package by.dorrinix.catalog.ui.epoxy.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import common.util.text.builder.StringBuilders;

public class DividerModel_
		extends DividerModel
		implements GeneratedModel, DividerModelBuilder {
	public DividerModel_ withId(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, Object object, int p) {
		DividerModelViewHolder holder1 = (DividerModelViewHolder) object;
		// Compares the model with the state recorded in addTo, so a change made after adding is
		// reported before binding starts.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p);
	}

	@Override
	public DividerModelBuilder withId(CharSequence p1) {
		id(p1);
		return this;
	}

	@Override
	public void addTo(EpoxyController epoxyController) {
		super.addTo(epoxyController);
		// Runs after super.addTo so the controller records the model's state at this point, and
		// the later bind checks compare against it.
		addWithDebugValidation(epoxyController);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof DividerModel_)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		DividerModel_ that = (DividerModel_) object;
		// With no extra fields to compare, any DividerModel_ that passes the superclass check is
		// equal.
		return (true);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The zero terms only scale the base hash: with a super hash h the result is h * 31^4, so
		// h = 1 gives 923521.
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		return result;
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePostBind(Object object, int position) {
		DividerModelViewHolder holder = (DividerModelViewHolder) object;
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(DividerModelViewHolder object) {
	}

	@Override
	public String toString() {
		// Produces the literal prefix "DividerModel_{}" followed by the superclass's own text.
		StringBuilder sb = StringBuilders.newBuilder("DividerModel_{}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public DividerModelViewHolder createNewHolder(ViewParent parent) {
		return new DividerModelViewHolder();
	}

	@Override
	public int getDefaultLayout() {
		return R.layout.view_divider;
	}
}
