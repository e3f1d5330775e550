/*
 * Builds Epoxy list models for the row that holds the list of stream types, from a list of
 * StreamTypeEntity, a selected index and a stream listener. Setters call onMutation before
 * writing. addTo adds the model and captures its hash, and the bind hooks check it again. The
 * whole list takes part in equals and hashCode element by element through List.equals and
 * List.hashCode, and the listener counts only by whether it is set.
 */
package app.stream.ui;

import by.dorrinix.catalog.screen.streams.list.controller.StreamsController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import stream.StreamTypeEntity;

import hashing.HashCodes;

import java.util.ArrayList;
import java.util.List;

public final  class StreamTypesModel extends StreamTypeListModel implements GeneratedModel<StreamTypeListModel.StreamTypeListHolder> {

    /**
     * Gives the model the fixed id streamTypes through the base id(CharSequence), so every rebuild
     * yields a row with the same identity for Epoxy's diffing.
     */
    public final StreamTypesModel resetStreamTypes() {
        id("streamTypes");
        return this;
    }

    public final StreamTypesModel setListener(StreamsController.StreamListener streamListener) {
        onMutation();
        this.listener = streamListener;
        return this;
    }

    /**
     * The value goes into selectedIndex, and toString prints it under the label selectedId.
     */
    public final StreamTypesModel setSelectedId(int i) {
        onMutation();
        this.selectedIndex = i;
        return this;
    }
   
    /**
     * The raw ArrayList is stored by reference, not copied, so adding or removing items after the
     * model is added changes what List.equals and List.hashCode see.
     */
    public final StreamTypesModel setStreamTypeList(ArrayList arrayList) {
        onMutation();
        this.streamTypes = arrayList;
        return this;
    }
    
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StreamTypeListModel.StreamTypeListHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(StreamTypeListModel.StreamTypeListHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StreamTypesModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StreamTypeListModel streamTypeListModel = (StreamTypesModel) obj;
        List<StreamTypeEntity> list = this.streamTypes;
        // A null list matches only null; otherwise both lists must hold equal elements in the same
        // order.
        if (list == null ? streamTypeListModel.streamTypes != null : !list.equals(streamTypeListModel.streamTypes)) {
            return false;
        }
        if (this.selectedIndex != streamTypeListModel.selectedIndex) {
            return false;
        }
        // Only whether a listener is set counts, so a new listener instance alone does not force a
        // rebind.
        return (this.listener == null) == (streamTypeListModel.listener == null);
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List<StreamTypeEntity> list = this.streamTypes;
        // Example: with base B, an empty list (hash 1 under the List contract), selectedIndex 0
        // and a listener set, the result is ((B + 1)*31 + 0)*31 + 1 = 961*B + 962.
        return ((((b + (list != null ? list.hashCode() : 0)) * 31) + this.selectedIndex) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StreamTypesModel_{streamTypeList=");
        builder.append(this.streamTypes);
        builder.append(", selectedId=");
        builder.append(this.selectedIndex);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final StreamTypeListModel.StreamTypeListHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is ignored, and each call returns a new holder.
        return new StreamTypeListHolder();
    }

    /**
     * Empty and without a super call, so unbinding does no work for this model.
     */
    @Override
    public final void unbind(StreamTypeListModel.StreamTypeListHolder object) {
    }
}
