/*
 * Epoxy model that draws NavigationSuperPrices into the view_super_price layout together with a
 * click listener. Callers chain the builder setters and then call addTo on a controller. From then
 * on, equals and hashCode stand for the model's state, and it is checked before and after each
 * bind so that a change after adding is reported. Each setter calls onMutation before it writes.
 */
package by.dorrinix.catalog.screen.categories.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSuperPrices;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import support.common.text.util.ClockUtils;

public class LanriLiaModel_ extends LanriLiaModel
        implements GeneratedModel<LanriLiaModel.LanriLiaHolder>, LanriLiaModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LanriLiaModel.LanriLiaHolder object,
        int position) {
        // Compares the current hash with the one recorded in addTo, so a setter called between
        // adding and binding is reported with this message and the row position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LanriLiaModel.LanriLiaHolder createNewHolder(ViewParent parent) {
        LanriLiaHolder holder = new LanriLiaHolder();
        return holder;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_super_price;
    }

    @Override
    public void unbind(LanriLiaModel.LanriLiaHolder holder) {
    }

    @Override
    public LanriLiaModelBuilder setSuperPrices(
            NavigationSuperPrices superPrices) {
        // onMutation runs before the write so Epoxy can reject changes to a model already added to
        // a controller.
        onMutation();
        this.navigationSuperPrices = superPrices;
        return this;
    }

    @Override
    public LanriLiaModelBuilder setListener(
            LanriLiaModel.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void handlePostBind(LanriLiaModel.LanriLiaHolder object, int position) {
        // The same check after bind catches a field that the bind code itself changed.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LanriLiaModelBuilder setIdentifier(CharSequence key) {
        // The character key goes through EpoxyModel's id overload, which turns it into a long id,
        // so equal keys give equal ids.
        id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo because it records the hash that the pre-bind and post-bind
        // checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LanriLiaModel_)) return false;
        if (!super.equals(o)) return false;
        LanriLiaModel_ that = (LanriLiaModel_) o;
        Objects.requireNonNull(that);
        // Only whether a listener is set is compared, not which instance, so a new listener object
        // on each rebuild does not make the model unequal.
        if ((listener == null) != (that.listener == null)) return false;
        if (navigationSuperPrices != null ? !navigationSuperPrices.equals(that.navigationSuperPrices) : that.navigationSuperPrices != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Matches equals by adding just 1 or 0 for the listener. With both fields null, the result
        // is super.hashCode() times 31 six times, that is times 887503681, wrapping on int
        // overflow.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (navigationSuperPrices != null ? navigationSuperPrices.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return ClockUtils.newBuilder("LanriLiaModel_{listener=").append(listener)
                .append(", navigationSuperPrices=")
                .append(navigationSuperPrices)
                .append("}")
                .append(super.toString())
                .toString();
    }
}
