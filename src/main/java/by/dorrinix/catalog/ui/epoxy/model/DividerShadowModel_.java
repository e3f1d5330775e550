/*
 * Epoxy model for a shadowed divider that inflates R.layout.view_divider_shadow and adds no
 * attributes of its own. GeneratedModel is typed with DividerShadowViewHolder, so the bind hooks
 * receive that holder directly and need no cast. addTo registers the model and then records
 * validation state, and the hooks check that state before and after binding. The id setters return
 * the model for chaining, and equality and hashing defer to the superclass.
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

public class DividerShadowModel_ extends DividerShadowModel
		implements GeneratedModel<DividerShadowModel.DividerShadowViewHolder>, DividerShadowModelBuilder {

	public DividerShadowModel_ withId(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePreBind(final EpoxyViewHolder viewHolder_,
				   final DividerShadowViewHolder object,
				   final int position
	) {
		// Throws through Epoxy if the model was changed after addTo recorded its state.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
				position);
	}

	@Override
	public DividerShadowModelBuilder withId(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Must follow super.addTo, so the recorded state matches the model as it was added.
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DividerShadowModel_))
			return false;
		if (!super.equals(o))
			return false;
		DividerShadowModel_ that = (DividerShadowModel_) o;
		// No subclass fields exist, so passing the superclass comparison is enough for equality.
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The zero terms multiply a super hash h by 31^4; for example, h = 2 yields 1847042.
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
	public void handlePostBind(DividerShadowViewHolder object, final int position) {
		// Catches changes made to the model while it was being bound.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void unbind(DividerShadowViewHolder object) {
	}

	@Override
	public String toString() {
		// Gives "DividerShadowModel_{}" followed by the superclass string, because there are no
		// fields to list.
		StringBuilder sb = StringBuilders.newBuilder("DividerShadowModel_{}");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public DividerShadowViewHolder createNewHolder(ViewParent parent) {
		// Creates the holder without using the parent view.
		return new DividerShadowViewHolder();
	}

	@Override
	public int getDefaultLayout() {
		return R.layout.view_divider_shadow;
	}
}
