/*
 * Epoxy model for a subheader row carrying a title and a top padding, both fields of
 * SubheaderModel written through chained setters that call onMutation before writing. addTo adds
 * the model and then records it for debug validation, and both bind hooks check that it has not
 * changed since then, so the title and padding must be set before the model is added. equals and
 * hashCode cover only the title and padding on top of the base class, which keeps the two
 * consistent with each other.
 */
package app.filter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

public final class HeaderViewModel extends SubheaderModel implements GeneratedModel<SubheaderModel.SubheaderHolder> {

    public final HeaderViewModel paddingTop(int i) {
        onMutation();
        ((SubheaderModel) this).topPadding = i;
        return this;
    }

    public final HeaderViewModel title(String title) {
        onMutation();
        ((SubheaderModel) this).title = title;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, SubheaderModel.SubheaderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(SubheaderModel.SubheaderHolder obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int hashCode() {
        // The title hash (0 when null) is added to the combined base value, and topPadding is
        // added after one more multiplication by 31: for a combined 0, a null title and padding
        // 16, the result is (0+0)*31+16 = 16.
        int hash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.title;
        return ((hash + (str != null ? str.hashCode() : 0)) * 31) + ((SubheaderModel) this).topPadding;
    }

    @Override
    public final HeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final HeaderViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final String toString() {
        // The title is labelled text in this output, not title.
        StringBuilder sb = new StringBuilder("HeaderViewModel_{text=");
        sb.append(title);
        sb.append(", paddingTop=");
        sb.append(((SubheaderModel) this).topPadding);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final SubheaderModel.SubheaderHolder createNewHolder(android.view.ViewParent parent) {
        return new SubheaderHolder();
    }

    @Override
    public final void unbind(SubheaderModel.SubheaderHolder epoxyHolder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeaderViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HeaderViewModel headerViewModel = (HeaderViewModel) obj;
        headerViewModel.getClass();
        String str = this.title;
        if (str == null ? headerViewModel.title != null : !str.equals(headerViewModel.title)) {
            return false;
        }
        if (((SubheaderModel) this).topPadding == ((SubheaderModel) headerViewModel).topPadding) {
            return true;
        }
        return false;
    }
}
