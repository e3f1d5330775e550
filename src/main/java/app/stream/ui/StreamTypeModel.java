/*
 * Builds Epoxy list models for one stream-type item from a StreamTypeEntity, a selected id and a
 * listener. Setters call onMutation before writing. addTo adds the model and captures its hash,
 * and handlePreBind and handlePostBind check it again. equals and hashCode compare the entity with
 * its own methods, the selected id as a plain int, and the listener only by whether it is set.
 */
package app.stream.ui;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import stream.StreamTypeEntity;

import hashing.HashCodes;

public final  class StreamTypeModel extends StreamTypeItemModel implements GeneratedModel<StreamTypeItemModel.StreamTypeHolder> {
   
    public final StreamTypeModel setListener(StreamTypeItemModel.StreamTypeListener streamTypeListener) {
        onMutation();
        this.listener = streamTypeListener;
        return this;
    }

    /**
     * A different selected id alone makes the model unequal, so Epoxy's diffing rebinds the item
     * when the selection moves.
     */
    public final StreamTypeModel setSelectedId(int i) {
        onMutation();
        this.selectedId = i;
        return this;
    }

    public final StreamTypeModel setStreamType(StreamTypeEntity streamTypeEntity) {
        onMutation();
        this.streamType = streamTypeEntity;
        return this;
    }
    
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StreamTypeItemModel.StreamTypeHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(StreamTypeItemModel.StreamTypeHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The controller adds the model first, and then its state is captured for the bind-time
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StreamTypeModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StreamTypeModel streamTypeModel = (StreamTypeModel) obj;
        StreamTypeEntity streamTypeEntity = this.streamType;
        // A null stream type matches only null; otherwise StreamTypeEntity.equals decides.
        if (streamTypeEntity == null ? streamTypeModel.streamType != null : !streamTypeEntity.equals(streamTypeModel.streamType)) {
            return false;
        }
        if (this.selectedId != streamTypeModel.selectedId) {
            return false;
        }
        // Only whether a listener is set matters, so replacing one non-null listener with another
        // does not count as a change.
        return (this.listener == null) == (streamTypeModel.listener == null);
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        StreamTypeEntity streamTypeEntity = this.streamType;
        // Example: with base B, streamType null, selectedId 3 and a listener set, the result is
        // ((B*31)*31 + 3)*31 + 1 = 29791*B + 94.
        return ((((b + (streamTypeEntity != null ? streamTypeEntity.hashCode() : 0)) * 31) + this.selectedId) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // The printed name carries a trailing underscore not found in the class name.
        StringBuilder builder = new StringBuilder("StreamTypeModel_{streamType=");
        builder.append(this.streamType);
        builder.append(", selectedId=");
        builder.append(this.selectedId);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final StreamTypeItemModel.StreamTypeHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is not used, and each call returns a new holder.
        return new StreamTypeHolder();
    }

    /**
     * Empty and without a super call, so unbinding does no work for this model.
     */
    @Override
    public final void unbind(StreamTypeItemModel.StreamTypeHolder object) {
    }
}
