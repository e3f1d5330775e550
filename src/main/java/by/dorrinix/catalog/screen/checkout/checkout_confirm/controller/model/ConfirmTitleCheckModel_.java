/*
 * Epoxy model for the check title row. It has no stored fields of its own. setText converts the
 * text into the model id and nothing else, so content comes only from the superclass. The bind
 * hooks throw if the model changed after it was added. equals and hashCode defer to the
 * superclass, plus four zero slots. The layout defaults to confirm_title_check.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ConfirmTitleCheckModel_ extends ConfirmTitleCheckModel
        implements GeneratedModel<ConfirmTitleCheckModel.ConfirmTitleHolder>, ConfirmTitleCheckModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the debug checks that the bind hooks run.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ConfirmTitleCheckModel.ConfirmTitleHolder object, int position) {
        // Throws if the state changed during the bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConfirmTitleCheckModel.ConfirmTitleHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() { 
        return R.layout.confirm_title_check;
    }

    @Override
    public ConfirmTitleCheckModelBuilder setText(CharSequence text) {
        // Only the derived id is kept, so two rows with the same text share an id.
        id(text);
        return this;
    }

    @Override
    public ConfirmTitleCheckModel.ConfirmTitleHolder createNewHolder(ViewParent parent) {
        return new ConfirmTitleCheckModel.ConfirmTitleHolder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Nothing to release on unbind.
     */
    @Override
    public void unbind(ConfirmTitleCheckModel.ConfirmTitleHolder object) {
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ConfirmTitleCheckModel_{");        b.append("}");        b.append(super.toString());
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmTitleCheckModel_)) {
            return false;
        }
        // With no fields of its own, equality rests entirely on the superclass check.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that always contribute 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: a super hash h yields h·31⁴, wrapped to int.
        return result;
    }
}
