/*
 * Wires the reviews fragment's views to its fields and click handlers. The constructor fills four
 * fields, then attaches debouncing click listeners to four views. It keeps each clicked view so
 * unbind can detach the listener. unbind nulls the fields, removes the listeners and throws if it
 * is called a second time.
 */
package by.dorrinix.catalog.screen.product.pages;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProductReviewsFragment_ViewBinding implements Unbinder {

    public ProductReviewsFragment target;

    public View actionButton;
    public View addReviewButton;
    public View retryButton;
    public View sendReviewButton;

    public ProductReviewsFragment_ViewBinding(final ProductReviewsFragment target, View view) {
        this.target = target;

        target.reviewsRecycler = Utils.castView(Utils.findRequiredView(view, R.id.recycler, "field 'reviewsRecycler'"), R.id.recycler, "field 'reviewsRecycler'", RecyclerView.class);

        // button_action is both stored as reviewsAction and routed to
        // setUpProductReviewsOrderActivity, so its description string names the field and the
        // method.
        View view1 = Utils.findRequiredView(view, R.id.button_action, "field 'reviewsAction' and method 'setUpProductReviewsOrderActivity'");
        target.reviewsAction = Utils.castView(view1, R.id.button_action, "field 'reviewsAction'", FloatingActionButton.class);
        actionButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUpProductReviewsOrderActivity();
            }
        });

        // The field btnAddReview is bound to the view with id fabAddReview. The view with id
        // btnAddReview is a different button, handled further down by onBtnSendProductReview, so
        // changing either id affects only its own lookup.
        View view2 = Utils.findRequiredView(view, R.id.fabAddReview, "field 'btnAddReview' and method 'onFabAddReviewClick'");
        target.btnAddReview = Utils.castView(view2, R.id.fabAddReview, "field 'btnAddReview'", FloatingActionButton.class);
        addReviewButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabAddReviewClick();
            }
        });

        target.recyclerContainer = Utils.castView(Utils.findRequiredView(view, R.id.flRecyclerContainer, "field 'recyclerContainer'"), R.id.flRecyclerContainer, "field 'recyclerContainer'", ViewGroup.class);

        // The fragment has no field for the retry button; the reference is kept only here, for its
        // listener.
        View view3 = Utils.findRequiredView(view, R.id.button_retry, "method 'setUpReviewsRetry'");
        retryButton = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setUpReviewsRetry();
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.btnAddReview, "method 'onBtnSendProductReview'");
        sendReviewButton = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSendProductReview();
            }
        });
    }

    @Override
    public void unbind() {
        ProductReviewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviewsRecycler = null;
        target.reviewsAction = null;
        target.btnAddReview = null;
        target.recyclerContainer = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment after unbinding.
        actionButton.setOnClickListener(null);
        actionButton = null;
        addReviewButton.setOnClickListener(null);
        addReviewButton = null;
        retryButton.setOnClickListener(null);
        retryButton = null;
        sendReviewButton.setOnClickListener(null);
        sendReviewButton = null;
    }
}
