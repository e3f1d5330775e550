/*
 * Epoxy model for a single-choice row that carries an entity and a listener. The controller adds
 * it through addTo, and binding then runs between handlePreBind and handlePostBind, each of which
 * checks that the model has not changed since it was added, so every setter must run before the
 * model is added. equals and hashCode stay in step with each other: the entity counts through its
 * own equals and hashCode, and the listener counts only by whether it is null.
 */
package app.filter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

/**
 * Each setter calls onMutation() before writing its field and returns this for chaining.
 */
public final class ChoiceSingleModel_ extends ChoiceSingleModel implements GeneratedModel<ChoiceSingleModel.ChoiceSingleHolder> {

    /**
     * A null entity is allowed; equals and hashCode treat it as its own value, which matches only
     * another null entity.
     */
    public final ChoiceSingleModel_ entity(ChoiceSingleModel.Entity choiceEntity) {
        onMutation();
        this.entity = choiceEntity;
        return this;
    }

    /**
     * Replacing one non-null listener with another leaves the hash unchanged, so the checks made
     * after the model is added cannot see that swap.
     */
    public final ChoiceSingleModel_ listener(ChoiceSingleModel.ChoiceListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ChoiceSingleModel.ChoiceSingleHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ChoiceSingleModel.ChoiceSingleHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int hashCode() {
        // hash starts from the superclass hash passed through HashCodes.combine with fixed
        // constants; the entity hash is then added and the sum multiplied by 31. Example: hash=4,
        // entityHash=7, listener set gives (4+7)*31+1 = 342.
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        ChoiceSingleModel.Entity choiceEntity = this.entity;
        int entityHash = 0;
        if (choiceEntity != null) {
            entityHash = choiceEntity.hashCode();
        }
        // The listener adds only 1 or 0, so models that differ only in which non-null listener
        // they hold hash alike. A null entity adds 0.
        return ((hash + entityHash) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChoiceSingleModel_{entity=");
        sb.append(entity);
        sb.append(", listener=");
        sb.append(listener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final ChoiceSingleModel.ChoiceSingleHolder createNewHolder(android.view.ViewParent parent) {
        return new ChoiceSingleHolder();
    }

    @Override
    public final void unbind(ChoiceSingleModel.ChoiceSingleHolder epoxyHolder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A plain ChoiceSingleModel, or any other subclass, never equals this model.
        if (!(obj instanceof ChoiceSingleModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChoiceSingleModel_ choiceSingleModel2 = (ChoiceSingleModel_) obj;
        choiceSingleModel2.getClass();
        ChoiceSingleModel.Entity choiceEntity = this.entity;
        // Null-safe entity comparison: two nulls pass, one null fails, and otherwise Entity.equals
        // decides, in step with the 0 that hashCode uses for a null entity.
        if (choiceEntity == null ? choiceSingleModel2.entity != null : !choiceEntity.equals(choiceSingleModel2.entity)) {
            return false;
        }
        // Listeners are compared by presence only, which matches hashCode.
        if ((this.listener == null) != (choiceSingleModel2.listener == null)) {
            return false;
        }
        return true;
    }
}
