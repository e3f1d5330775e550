/*
 * Epoxy model built on ErrorModel that carries a loading state and a footer click listener.
 * Callers chain errorOrProgress for the id, error for the state and onFooterClickListener, then
 * add the model through addTo. Each setter calls onMutation first, so a change after adding is
 * caught. Equality and hashing use the state's value, but only whether a listener is set, so
 * swapping one listener for another does not count as a change.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import settings.ToggleState;

import hashing.HashCodes;

public final class ErrorOrProgressModel extends ErrorModel implements GeneratedModel<ErrorModel.Holder>  {

    public ErrorOrProgressModel() {
        super();
    }

    /**
     * The id is a fixed string, so every instance built through this method shares it.
     */
    public final ErrorOrProgressModel errorOrProgress() {
        id("errorOrProgress");
        return this;
    }

    public final ErrorOrProgressModel error(ToggleState toggleState) {
        // Must run before the write so that a change to a model already added to a controller is
        // reported.
        onMutation();
        super.loadingState = toggleState;
        return this;
    }

    public final ErrorOrProgressModel onFooterClickListener(ErrorModel.Listener listener) {
        onMutation();
        super.listener = listener;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Holder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Holder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void unbind(ErrorModel.Holder epoxyHolder) {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ErrorOrProgressModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ErrorOrProgressModel errorOrProgressModel = (ErrorOrProgressModel) obj;
        if (super.loadingState != null) {
            if (!super.loadingState.equals(errorOrProgressModel.loadingState)) {
                return false;
            }
        } else if (errorOrProgressModel.loadingState != null) {
            return false;
        }
        // Listeners are compared only by whether they are set, so two models with different
        // non-null listeners are still equal.
        if ((super.listener == null) != (errorOrProgressModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Example: with combined base h, a state hashing to 5 and a listener set, the result is (h
        // + 5) * 31 + 1.
        int stateHash = super.loadingState != null ? super.loadingState.hashCode() : 0;
        return (hashCode + stateHash) * 31 + (super.listener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // The labels error and onFooterClickListener name the builder methods, not the
        // loadingState and listener fields.
        return "ErrorOrProgressModel_{error" + "=" + super.loadingState + ", onFooterClickListener" + "=" + super.listener + "}" + super.toString();
    }

    @Override
    public final ErrorModel.Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }
}
