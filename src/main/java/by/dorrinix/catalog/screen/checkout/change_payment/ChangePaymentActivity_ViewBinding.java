/*
 * Connects a ChangePaymentActivity to its layout. The constructor fills ten view fields on the
 * activity and attaches click handlers that call retry and onNextClick. unbind nulls those same
 * ten fields and detaches both listeners, and a second unbind throws.
 */
package by.dorrinix.catalog.screen.checkout.change_payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ChangePaymentActivity_ViewBinding implements Unbinder {
    public ChangePaymentActivity target;

    public View retryView;

    public View nextView;

    public ChangePaymentActivity_ViewBinding(final ChangePaymentActivity target, View source) {
        this.target = target;

        View view;
        // Lookups run in order, and the first missing or wrongly typed view throws, leaving the
        // earlier fields already set.
        target.paymentList = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'paymentList'"), R.id.recycler, "field 'paymentList'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // bottombar, toolbarProgress and deliveryPromotionErrorView are not cast, so any view
        // class is accepted for these ids.
        target.bottombar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottombar'");
        target.imageEmpty = Utils.castView(Utils.findRequiredView(source, R.id.image_empty, "field 'imageEmpty'"), R.id.image_empty, "field 'imageEmpty'", ImageView.class);
        target.textEmptyTitle = Utils.castView(Utils.findRequiredView(source, R.id.text_empty_title, "field 'textEmptyTitle'"), R.id.text_empty_title, "field 'textEmptyTitle'", TextView.class);
        target.textEmpty = Utils.castView(Utils.findRequiredView(source, R.id.text_empty, "field 'textEmpty'"), R.id.text_empty, "field 'textEmpty'", TextView.class);
        target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
        target.deliveryPromotionErrorView = Utils.findRequiredView(source, R.id.delivery_promotion_error, "field 'deliveryPromotionErrorView'");
        target.deliveryPriceView = Utils.castView(Utils.findRequiredView(source, R.id.delivery_price, "field 'deliveryPriceView'"), R.id.delivery_price, "field 'deliveryPriceView'", TextView.class);
        target.totalPriceView = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'totalPriceView'"), R.id.total_price, "field 'totalPriceView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
        // The retry and next views are held only so unbind can remove their listeners.
        retryView = view;
        // Debounced, so a burst of taps calls retry once instead of starting several retries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.retry();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePaymentActivity target = this.target;
        // Nulling this.target right after the check is what makes a repeated unbind call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.paymentList = null;
        target.toolbar = null;
        target.bottombar = null;
        target.imageEmpty = null;
        target.textEmptyTitle = null;
        target.textEmpty = null;
        target.toolbarProgress = null;
        target.deliveryPromotionErrorView = null;
        target.deliveryPriceView = null;
        target.totalPriceView = null;
        // Each anonymous listener captured target, so clearing the listeners stops the views from
        // keeping the activity reachable.
        retryView.setOnClickListener(null);
        retryView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
