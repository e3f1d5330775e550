/*
 * Banner row model built from a cashback percent and amount, two flags and a listener, inflated
 * from view_create_tellenix_banner. equals and hashCode compare the percent, the amount and both
 * flags by value, but the listener only by whether it is null. Bind-time validation fails if any
 * of these fields changes after the model is added. The printed labels in toString differ from the
 * field names for three of the fields.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model;

import android.view.ViewParent;

import by.dorrinix.catalog.R;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TellenixCreateBannerModel_ extends TellenixCreateBannerModel implements GeneratedModel<TellenixCreateBannerModel.TellenixCreateBannerHolder> {
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, TellenixCreateBannerModel.TellenixCreateBannerHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TellenixCreateBannerModel_)) return false;
    if (!super.equals(o)) return false;
    TellenixCreateBannerModel_ that = (TellenixCreateBannerModel_) o;
    // Percent and amount use null-tolerant equals, so a null value matches only another null
    // value.
    if (cashbackPercent != null ? !cashbackPercent.equals(that.cashbackPercent) : that.cashbackPercent != null) {
      return false;
    }
    if (cashbackAmount != null ? !cashbackAmount.equals(that.cashbackAmount) : that.cashbackAmount != null) {
      return false;
    }
    // Both flags are compared as plain booleans, so flipping either one makes the banner a
    // different row.
    if (needsReactivation != that.needsReactivation) {
      return false;
    }
    if (hasDeliveryPromotion != that.hasDeliveryPromotion) {
      return false;
    }
    // Only listener presence is checked, and two distinct non-null listeners compare equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four empty slots come before the attribute hashes
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // A null percent or amount adds 0, matching the null handling in equals.
    result = 31 * result + (cashbackPercent != null ? cashbackPercent.hashCode() : 0);
    result = 31 * result + (cashbackAmount != null ? cashbackAmount.hashCode() : 0);
    // Each boolean adds 1 or 0. For example, with a parent hash of 0, both amounts null,
    // needsReactivation true, hasDeliveryPromotion false and a listener set, the steps give 1, 31
    // and then 962.
    result = 31 * result + (needsReactivation ? 1 : 0);
    result = 31 * result + (hasDeliveryPromotion ? 1 : 0);
    // The listener adds 1 or 0, consistent with the presence-only check in equals.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel<TellenixCreateBannerModel.TellenixCreateBannerHolder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePostBind(TellenixCreateBannerModel.TellenixCreateBannerHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(TellenixCreateBannerModel.TellenixCreateBannerHolder holder) {
    // Nothing to release
  }

  @Override
  public String toString() {
    // Labels differ from field names: cashbackAmount prints as cashbackValue, needsReactivation as
    // failedActivation and hasDeliveryPromotion as deliveryPromotion.
    return "TellenixCreateBannerModel_{" +
        "cashbackPercent=" + cashbackPercent +
        ", cashbackValue=" + cashbackAmount +
        ", failedActivation=" + needsReactivation +
        ", deliveryPromotion=" + hasDeliveryPromotion +
        ", listener=" + listener +
        "}" + super.toString();
  }

  @Override
  public TellenixCreateBannerModel.TellenixCreateBannerHolder createNewHolder(ViewParent parent) {
    // A new holder is created for each view, and the parent view is ignored.
    return new TellenixCreateBannerModel.TellenixCreateBannerHolder();
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout inflated for the banner unless the model is given another one.
    return R.layout.view_create_tellenix_banner;
  }
}
