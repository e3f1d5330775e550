package shop.models2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Product skeleton model with no fields of its own. equals only adds the class check over
 * ShopProductSkeletonModel.
 */
public final class ShopProductsItemSkeletonModel extends ShopProductSkeletonModel implements GeneratedModel<ShopProductSkeletonModel.ShopProductSkeletonHolder> {
    @Override
    public final void a(Object obj, int position) {
        ShopProductSkeletonHolder obj2 = (ShopProductSkeletonHolder) obj;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object obj) {
        ShopProductSkeletonHolder obj2 = (ShopProductSkeletonHolder) obj;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final EpoxyModel m(long j) {
        super.m(j);
        return this;
    }

    /**
     * The body only casts, so a holder of another type throws ClassCastException and any other
     * call does nothing.
     */
    @Override
    public void t(Object holder) {
        ShopProductSkeletonHolder holder2 = (ShopProductSkeletonHolder) holder;
    }

    @Override
    public void t(EpoxyHolder holder) {
        ShopProductSkeletonHolder holder2 = (ShopProductSkeletonHolder) holder;
    }

    /**
     * Each call builds a new holder, so no holder is shared between models.
     */
    @Override
    public EpoxyHolder w() {
        return new ShopProductSkeletonHolder();
    }

    @Override
    public void d(EpoxyController controller) {
        controller.addInternal(this);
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
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
