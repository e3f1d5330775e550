/*
 * Describes a placeholder product row built on ShopProductSkeletonModel, with no fields of its
 * own. It plugs into Epoxy's add and bind validation like the other row models, and its equality
 * rests only on the class and the superclass state.
 */
package shop.models2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class ShopProductsItemSkeletonModel extends ShopProductSkeletonModel implements GeneratedModel<ShopProductSkeletonModel.ShopProductSkeletonHolder> {
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopProductSkeletonModel.ShopProductSkeletonHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ShopProductSkeletonModel.ShopProductSkeletonHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public void unbind(ShopProductSkeletonModel.ShopProductSkeletonHolder holder) {
    }

    @Override
    public ShopProductSkeletonModel.ShopProductSkeletonHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopProductSkeletonHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "ShopProductsItemSkeletonModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopProductsItemSkeletonModel)) return false;
        // No fields are declared here, so any two skeleton models whose superclass parts are equal
        // count as equal, and Epoxy sees no change between them.
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adding zero four times just multiplies the superclass hash by 31^4, which is 923521,
        // wrapping on int overflow. For example, a super hash of 1 gives 923521.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
