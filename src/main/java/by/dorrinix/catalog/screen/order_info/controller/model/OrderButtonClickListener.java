/*
 * Routes a click on one of two payment-failure buttons to a PaymentFailListener. The position
 * fixed at construction chooses between onReplenishClick and onRetryClick.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.View;

public final class OrderButtonClickListener implements View.OnClickListener {
    public final int position;
    public final PaymentFailModel.PaymentFailListener callbacks;

    public OrderButtonClickListener(PaymentFailModel.PaymentFailListener callbacks, int position) {
        this.position = position;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        // 0 is the replenish button, any other value the retry button
        if (i != 0) {
            PaymentFailModel.PaymentFailListener listener = this.callbacks;
            // With null callbacks the click does nothing rather than throwing, and each branch
            // checks this separately.
            if (listener != null) {
                listener.onRetryClick();
            }
            return;
        }
        PaymentFailModel.PaymentFailListener listener = this.callbacks;
        if (listener != null) {
            listener.onReplenishClick();
        }
    }
}
