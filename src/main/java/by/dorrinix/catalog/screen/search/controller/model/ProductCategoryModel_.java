/*
 * Epoxy model for a product category search row: setters record a category and listener, calling
 * onMutation first, and return this for chaining. The controller adds the model via addTo, which
 * also registers debug validation, and the pre- and post-bind hooks then check that the model's
 * state did not change after it was added or during bind. equals and hashCode let Epoxy decide
 * whether a row needs rebinding: the category is compared by value but the listener only by
 * whether it is set.
 */
package by.dorrinix.catalog.screen.search.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Row model for one product category in search, drawn with the view_category_search layout
 * returned by getDefaultLayout().
 */
public class ProductCategoryModel_ extends ProductCategoryModel
    implements GeneratedModel,
    ProductCategoryModelBuilder {
  @Override
  public void addTo(final EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final Object object,
      final int position) {
    ProductCategoryModel.ProductCategoryViewHolder castedHolder = (ProductCategoryModel.ProductCategoryViewHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    ProductCategoryModel.ProductCategoryViewHolder castedHolder = (ProductCategoryModel.ProductCategoryViewHolder) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EpoxyHolder createNewHolder(ViewParent parent) {
    return new ProductCategoryModel.ProductCategoryViewHolder();
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductCategoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductCategoryModelBuilder productCategory(ProductCategory category) {
    // onMutation comes before the assignment so Epoxy can reject a change to a model already added
    // to a controller.
    onMutation();
    this.productCategory = category;
    return this;
  }

  @Override
  public ProductCategoryModelBuilder listener(Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.view_category_search;
  }

  /**
   * No per-row cleanup happens here; the cast only checks the holder's type and throws
   * ClassCastException on a foreign holder.
   */
  @Override
  public void unbind(EpoxyHolder holder) {
    ProductCategoryModel.ProductCategoryViewHolder castedHolder = (ProductCategoryModel.ProductCategoryViewHolder) holder;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductCategoryModel_)) return false;
    if (!super.equals(o)) return false;
    ProductCategoryModel_ that = (ProductCategoryModel_) o;
    if (productCategory != null ? !productCategory.equals(that.productCategory) : that.productCategory != null) {
      return false;
    }
    // Only null versus non-null is compared for the listener, so two rows with different non-null
    // listeners count as equal and a new listener alone does not make the row differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four hash slots that always contribute zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (productCategory != null ? productCategory.hashCode() : 0);
    // Example: with any listener set this step adds 1, so two different non-null listeners hash
    // alike, matching how equals treats them.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductCategoryModel_{"
        + "productCategory=" + productCategory
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
