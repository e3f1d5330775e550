/*
 * Describes a categories row built on ShopCategoriesModel, holding a list of ShopCategory and a
 * ShopProductsListingController.Listener. Values come in through setters that call onMutation
 * before writing, and useCategoriesKey gives the row a fixed string id. After addTo stores the
 * state, handlePreBind and handlePostBind throw if the hashed fields changed. Because the list's
 * contents feed the hash, the list must not be altered once the model is added.
 */
package shop.models2;

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory;
import by.dorrinix.catalog.screen.new_shop.shop_products.controller.ShopProductsListingController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;

public final class ShopProductsCategoriesModel extends ShopCategoriesModel implements GeneratedModel<ShopCategoriesModel.ShopCategoriesHolder> {
    /**
     * Stores the list reference as given, without copying it. Later changes to the same ArrayList
     * therefore change this model's equals and hashCode too.
     */
    public final ShopProductsCategoriesModel setCategories(ArrayList<ShopCategory> categories) {
        onMutation();
        this.categories = categories;
        return this;
    }

    /**
     * Any two models using this key get the same id, so they cannot be told apart by id.
     */
    public final ShopProductsCategoriesModel useCategoriesKey() {
        id("categories");
        return this;
    }

    public final ShopProductsCategoriesModel setListener(ShopProductsListingController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ShopCategoriesModel.ShopCategoriesHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ShopCategoriesModel.ShopCategoriesHolder obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public void unbind(ShopCategoriesModel.ShopCategoriesHolder holder) {
    }

    @Override
    public ShopCategoriesModel.ShopCategoriesHolder createNewHolder(android.view.ViewParent parent) {
        return new ShopCategoriesHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "ShopProductsCategoriesModel_{categories=" + this.categories + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopProductsCategoriesModel)) return false;
        if (!super.equals(o)) return false;
        ShopProductsCategoriesModel that = (ShopProductsCategoriesModel) o;
        // ArrayList.equals compares elements in order. Two different list objects holding the same
        // categories in the same order therefore count as equal.
        if (this.categories == null ? that.categories != null : !this.categories.equals(that.categories)) return false;
        if ((this.listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.categories == null ? 0 : this.categories.hashCode());
        // With a super hash of 0 and no categories, a set listener gives 1 and an unset one gives
        // 0. Only setting or clearing the listener changes this term.
        return (31 * result) + (this.listener == null ? 0 : 1);
    }
}
