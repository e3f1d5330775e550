package databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.futured.hauler.HaulerView;

/**
 * Views of the payment timeout sheet (R.layout.activity_payment_timeout), looked up by
 * PaymentTimeoutActivity and handed in here. The root is the drag layout itself.
 */
public final class PaymentTimeoutBinding implements ViewBinding {
  @NonNull
  public final Button timeoutButton;
  @NonNull
  public final CoordinatorLayout snackbarContent;
  @NonNull
  private final HaulerView rootView;
  @NonNull
  public final HaulerView dragLayout;

  public PaymentTimeoutBinding(@NonNull Button timeoutButton, @NonNull CoordinatorLayout snackbarContent,
      @NonNull HaulerView rootView, @NonNull HaulerView dragLayout) {
    this.timeoutButton = timeoutButton;
    this.snackbarContent = snackbarContent;
    this.rootView = rootView;
    this.dragLayout = dragLayout;
  }

  @Override
  @NonNull
  public HaulerView getRoot() {
    return rootView;
  }
}
