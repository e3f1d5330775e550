/*
 * Connects a QR onboarding activity to its layout: the constructor looks up the title, message, QR
 * image and order key views in source, stores them on the target, and routes debounced clicks on
 * the go-to-order-info view to onReturnToOrder, while unbind clears those fields and the listener
 * and may run only once.
 */
package by.dorrinix.catalog.screen.qr_onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class QrOnboardingActivity_ViewBinding implements Unbinder {
  public QrOnboardingActivity target;

  /**
   * Held only here, not on the target, so unbind can remove its click listener.
   */
  public View goToOrderInfo;

  public QrOnboardingActivity_ViewBinding(final QrOnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.qrTitleView = Utils.findRequiredViewAsType(source, R.id.qr_title, "field 'qrTitleView'", TextView.class);
    target.qrMessageView = Utils.findRequiredViewAsType(source, R.id.qr_message, "field 'qrMessageView'", TextView.class);
    target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImageView'", ImageView.class);
    target.orderKeyView = Utils.findRequiredViewAsType(source, R.id.order_key, "field 'orderKeyView'", TextView.class);
    // findRequiredView throws if source lacks this id, so a layout without the button fails at
    // bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.go_to_order_info, "method 'onReturnToOrder'");
    goToOrderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnToOrder();
      }
    });
  }

  @Override
  public void unbind() {
    QrOnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrTitleView = null;
    target.qrMessageView = null;
    target.qrCodeImageView = null;
    target.orderKeyView = null;

    goToOrderInfo.setOnClickListener(null);
    goToOrderInfo = null;
  }
}
