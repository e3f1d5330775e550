/*
 * Builds Epoxy list models for one stream row from a stream entity, a reminder flag kept in
 * subscribable, and a stream listener. Setters call onMutation before writing. addTo adds the
 * model and captures its hash, and handlePreBind and handlePostBind check it again. equals
 * compares the stream with the entity's own equals, the flag by value, and the listener only by
 * whether it is set.
 */
package app.stream.ui;

import by.dorrinix.catalog.screen.streams.list.controller.StreamsController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import stream.StreamEntity;

import hashing.HashCodes;

public final  class StreamItemModel_ extends StreamItemModel implements GeneratedModel<StreamItemModel.StreamItemHolder> {
  
    public final StreamItemModel_ setListener(StreamsController.StreamListener streamListener) {
        onMutation();
        this.listener = streamListener;
        return this;
    }

    /**
     * The argument is stored in subscribable, and toString prints that field as
     * needToShowReminder.
     */
    public final StreamItemModel_ setNeedToShowReminder(boolean z) {
        onMutation();
        this.subscribable = z;
        return this;
    }

    /**
     * The entity is stored by reference, not copied, so StreamEntity's own equals and hashCode
     * decide whether the row counts as changed.
     */
    public final StreamItemModel_ setStream(StreamEntity streamEntity) {
        onMutation();
        this.stream = streamEntity;
        return this;
    }
    
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StreamItemModel.StreamItemHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(StreamItemModel.StreamItemHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The controller adds the model before its state is captured for the bind-time checks.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StreamItemModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StreamItemModel streamItemModel = (StreamItemModel_) obj;
        StreamEntity streamEntity = this.stream;
        // A null stream matches only a null stream; otherwise StreamEntity.equals decides.
        if (streamEntity == null ? streamItemModel.stream != null : !streamEntity.equals(streamItemModel.stream)) {
            return false;
        }
        if (this.subscribable != streamItemModel.subscribable) {
            return false;
        }
        // Only whether a listener is set matters, so a new listener instance alone does not make
        // Epoxy rebind the row.
        return (this.listener == null) == (streamItemModel.listener == null);
    }

    @Override
    public final int hashCode() {
        int b = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        StreamEntity streamEntity = this.stream;
        // Example: with base B, stream null, subscribable true and no listener, the result is
        // ((B*31)*31 + 1)*31 + 0 = 29791*B + 31.
        return ((((b + (streamEntity != null ? streamEntity.hashCode() : 0)) * 31) + (this.subscribable ? 1 : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StreamItemModel_{stream=");
        builder.append(this.stream);
        builder.append(", needToShowReminder=");
        builder.append(this.subscribable);
        builder.append(", listener=");
        builder.append(this.listener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final StreamItemModel.StreamItemHolder createNewHolder(android.view.ViewParent parent) {
        // The parent view is not used, and each call returns a new holder.
        return new StreamItemHolder();
    }

    /**
     * Empty and without a super call, so unbinding does no work for this model.
     */
    @Override
    public final void unbind(StreamItemModel.StreamItemHolder object) {
    }
}
