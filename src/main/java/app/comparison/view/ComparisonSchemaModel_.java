/*
 * Describes one comparison schema row for an Epoxy controller. The chained setters fill schema,
 * checked, showCheck and listener, and the controller then creates a ComparisonSchemaHolder and
 * binds it. Equality and hash cover the schema, both flags and only whether a listener is set.
 * When the controller runs with debug validation, the setters have to run before addTo, because
 * later changes are caught by onMutation() or by the bind checks.
 */
package app.comparison.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.zalnenor.ZalneNor;
import hashing.HashCodes;

/**
 * Model for one comparison schema row. Each setter calls onMutation() before writing its field and returns
 * this, so calls can be chained.
 */
public final class ComparisonSchemaModel_ extends ComparisonSchemaModel implements GeneratedModel<ComparisonSchemaModel.ComparisonSchemaHolder> {
    /**
     * onMutation() runs before the write so that a model already added to a validating controller
     * reports the change instead of drifting out of step with the row on screen.
     */
    public final ComparisonSchemaModel_ checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    public final ComparisonSchemaModel_ schema(ZalneNor schema) {
        onMutation();
        this.schema = schema;
        return this;
    }

    public final ComparisonSchemaModel_ showCheck(boolean showCheck) {
        onMutation();
        this.showCheck = showCheck;
        return this;
    }

    public final ComparisonSchemaModel_ listener(ComparisonSchemaModel.ComparisonSchemaListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    protected final ComparisonSchemaModel.ComparisonSchemaHolder createNewHolder(android.view.ViewParent parent) {
        return new ComparisonSchemaModel.ComparisonSchemaHolder();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ComparisonSchemaModel.ComparisonSchemaHolder obj, int i) {
        ComparisonSchemaModel.ComparisonSchemaHolder comparisonSchemaHolder = (ComparisonSchemaModel.ComparisonSchemaHolder) ((EpoxyHolder) obj);
        // Compares the model's current hash with the one recorded at addTo, so a setter called
        // between adding and binding fails here, before the view is filled.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ComparisonSchemaModel.ComparisonSchemaHolder obj, int i) {
        ComparisonSchemaModel.ComparisonSchemaHolder comparisonSchemaHolder = (ComparisonSchemaModel.ComparisonSchemaHolder) ((EpoxyHolder) obj);
        // Runs the same check after binding, to catch a setter called from inside the bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so that, when the controller has debug validation on, the hash
        // the two bind checks compare against is recorded.
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComparisonSchemaModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ZalneNor zalneNor = this.schema;
        // A null schema equals only a null schema; the two flags must match exactly.
        if ((zalneNor == null ? ((ComparisonSchemaModel_) obj).schema != null : !zalneNor.equals(((ComparisonSchemaModel_) obj).schema)) || this.checked != ((ComparisonSchemaModel_) obj).checked || this.showCheck != ((ComparisonSchemaModel_) obj).showCheck) {
            return false;
        }
        // Listeners count as equal when both are null or both are set, so swapping in a new
        // listener instance alone does not make Epoxy treat the row as changed.
        if ((this.listener == null) == (((ComparisonSchemaModel_) obj).listener == null)) {
            return true;
        }
        return false;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ZalneNor zalneNor = this.schema;
        // Folds each field in with a factor of 31, as equals does, and the listener adds only 1 or
        // 0. With schema null, checked true, showCheck false and a listener set, the result is
        // hash*29791 + 962 in wrapping int arithmetic.
        return ((((((hash + (zalneNor == null ? 0 : zalneNor.hashCode())) * 31) + (this.checked ? 1 : 0)) * 31) + (this.showCheck ? 1 : 0)) * 31) + (this.listener == null ? 0 : 1);
    }

    @Override
    public final EpoxyModel id(long j) {
        // Returns this, but the declared type is EpoxyModel, so a chain that continues after id
        // needs a cast to reach the setters.
        super.id(j);
        return this;
    }


    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "ComparisonSchemaModel_{comparison=" + this.schema + ", checked=" + this.checked + ", deleteMode=" + this.showCheck + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final void unbind(ComparisonSchemaModel.ComparisonSchemaHolder epoxyHolder) {
    }
}
