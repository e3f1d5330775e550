/*
 * Epoxy list-row model for a cart position: the controller fills its fields through the chained
 * setters and then adds the model. equals and hashCode cover every field the setters write, with
 * the listener counted only by presence, so Epoxy diffing sees any change in entity, flags,
 * position id or stock status. handlePreBind and handlePostBind check the model against its state
 * when addTo ran, so setters must not be called once the model has been added.
 */
package by.dorrinix.catalog.screen.cart.controller.model;

import by.dorrinix.catalog.screen.cart.controller.CartPositionsController;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.cart.position.CartPositionEntity;
import hashing.HashCodes;

/**
 * Epoxy model for one cart position. Each setter calls onMutation() before storing its value and returns
 * this, so calls can be chained.
 */
public final class ProductModel extends CartProductModel implements
    GeneratedModel<CartProductModel.CartProductHolder> {

  public final ProductModel setCartPositionEntity(
      final CartPositionEntity cartPositionEntity) {
    onMutation();
    this.cartPositionEntity = cartPositionEntity;
    return this;
  }

  /**
   * This only sets showDivider to true. Nothing in this class clears it.
   */
  public final ProductModel showDivider() {
    onMutation();
    this.showDivider = true;
    return this;
  }

  public final ProductModel setListener(
      final CartProductModel.CartProductListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Writes isInstallment; isPrime is set only by setPrimeProduct.
   */
  public final ProductModel setPrimeError(final boolean isInstallment) {
    onMutation();
    this.isInstallment = isInstallment;
    return this;
  }

  public final ProductModel setPrimeProduct(final boolean isPrime) {
    onMutation();
    this.isPrime = isPrime;
    return this;
  }

  /**
   * Writes unavailableInfo; null is allowed, and equals treats two null values as equal.
   */
  public final ProductModel setRunOutStockStatusCode(
      final CartPositionEntity.RunOutStockStatus unavailableInfo) {
    onMutation();
    this.unavailableInfo = unavailableInfo;
    return this;
  }

  /**
   * Writes positionId; the boxed Long may be null, and equals uses Long.equals, so two distinct
   * Long objects with the same value match.
   */
  public final ProductModel setShopId(
      final Long positionId) {
    onMutation();
    this.positionId = positionId;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, final CartProductModel.CartProductHolder object, final int i) {
    // Runs before binding at adapter position i and fails the bind if any setter ran after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void handlePostBind(final CartProductModel.CartProductHolder object, final int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void addTo(final EpoxyController epoxyController) {
    // The base class registers the model first, and addWithDebugValidation then runs for the two
    // bind-time checks.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductModel that = (ProductModel) o;
    // Fields are compared in the same order that hashCode folds them, so equal models always give
    // equal hashes.
    if (isPrime != that.isPrime) {
      return false;
    }
    if (isInstallment != that.isInstallment) {
      return false;
    }
    if (cartPositionEntity != null ? !cartPositionEntity.equals(that.cartPositionEntity)
        : that.cartPositionEntity != null) {
      return false;
    }
    if (positionId != null ? !positionId.equals(that.positionId) : that.positionId != null) {
      return false;
    }
    if (unavailableInfo != null ? !unavailableInfo.equals(that.unavailableInfo)
        : that.unavailableInfo != null) {
      return false;
    }
    // Only presence counts: swapping one non-null listener for another keeps the models equal, so
    // that change alone does not cause a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return showDivider == that.showDivider;
  }

  @Override
  public final int hashCode() {
    // Example: two models that match in every field but showDivider get hashes that differ by
    // exactly 1, because that flag is added last with no further multiply.
    int result = HashCodes.foldThenMultiply(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
        + (isPrime ? 1 : 0);
    result = 31 * result + (isInstallment ? 1 : 0);
    result = 31 * result + (cartPositionEntity != null ? cartPositionEntity.hashCode() : 0);
    result = 31 * result + (positionId != null ? positionId.hashCode() : 0);
    result = 31 * result + (unavailableInfo != null ? unavailableInfo.hashCode() : 0);
    // Adds 1 or 0 for the listener, matching the presence-only check in equals.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (showDivider ? 1 : 0);
    return result;
  }

  @Override
  public final EpoxyModel id(final long l) {
    super.id(l);
    return this;
  }

  /**
   * Empty override: the base unbind is not called, so nothing is reset on the holder here.
   */
  @Override
  public final void unbind(final CartProductModel.CartProductHolder object) {
  }

  @Override
  public final String toString() {
    return "ProductModel_{isPrime=" + isPrime
        + ", isInstallment=" + isInstallment
        + ", cartPositionEntity=" + cartPositionEntity
        + ", positionId=" + positionId
        + ", unavailableInfo=" + unavailableInfo
        + ", listener=" + listener
        + ", showDivider=" + showDivider
        + "}" + super.toString();
  }

  /**
   * parent is ignored; each call returns a fresh holder.
   */
  @Override
  public final CartProductModel.CartProductHolder createNewHolder(android.view.ViewParent parent) {
    return new CartProductModel.CartProductHolder();
  }
}
