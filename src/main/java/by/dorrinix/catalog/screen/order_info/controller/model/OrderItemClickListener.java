/*
 * Click handler that forwards a click to onShopReviewOpen with the id fixed at construction, and
 * does nothing when the listener is null. Both fields are final, so each id needs its own
 * instance.
 */
package by.dorrinix.catalog.screen.order_info.controller.model;

import android.view.View;

public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderShopModel.ShopReviewListener listener;
    public final long id;

    public OrderItemClickListener(OrderShopModel.ShopReviewListener listener, long id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        OrderShopModel.ShopReviewListener listener = this.listener;
        if (listener != null) {
            listener.onShopReviewOpen(id);
        }
    }
}
