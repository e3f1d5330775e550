/*
 * Epoxy model for a sticker row, which inflates layout_sticker_holder into an AdvertStickerHolder.
 * setSticker records the mutation before it stores the sticker. The pre-bind and post-bind hooks
 * then check that the model has not changed since it was added to the controller, or during
 * binding. Equality and hash combine the sticker with the superclass state, which lets Epoxy tell
 * whether a row changed.
 */
package by.dorrinix.catalog.ui.view.sticker;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.Sticker;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AdvertStickerModel_ extends AdvertStickerModel implements GeneratedModel, AdvertStickerModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AdvertStickerModelBuilder setText(CharSequence text) {

        // The text is not stored; it only becomes the model id, so equal texts give equal ids.
        this.id(text);

        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for Epoxy's debug validation, which the bind-time checks rely on to
        // detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    public AdvertStickerModelBuilder setSticker(Sticker sticker) {
        // onMutation must run before the field changes, so that Epoxy can flag changes made after
        // the model was added.
        onMutation();
        this.sticker = sticker;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdvertStickerModel_)) return false;
        if (!super.equals(o)) return false;

        AdvertStickerModel_ that = (AdvertStickerModel_) o;

        return sticker != null ? sticker.equals(that.sticker) : that.sticker == null;
    }

    @Override
    public int hashCode() {
        // The four zero terms reduce this to super.hashCode() * 31^5. The sticker's hash is then
        // added, or 0 when sticker is null.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        return result + (sticker != null ? sticker.hashCode() : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.layout_sticker_holder;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        return "AdvertStickerModel_{" +
                "sticker=" + sticker +
                "}" + super.toString();
    }


    @Override
    public EpoxyHolder createNewHolder(ViewParent parent) {
        return new AdvertStickerHolder();
    }

    @Override
    public void unbind(EpoxyHolder holder) {

    }
}
