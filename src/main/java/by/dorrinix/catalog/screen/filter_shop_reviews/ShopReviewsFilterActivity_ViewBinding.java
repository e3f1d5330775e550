/*
 * Binds the filter activity's toolbar, two recycler lists, status text and progress view from the
 * source view into the activity's fields. It also routes debounced clicks on the status text to
 * tearDownReviews. unbind reverses this by nulling those fields and removing the click listener.
 * The binding may be unbound only once.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ShopReviewsFilterActivity_ViewBinding implements Unbinder {
  public ShopReviewsFilterActivity target;

  public View statusView;

  public ShopReviewsFilterActivity_ViewBinding(ShopReviewsFilterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.b(Utils.c(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvOrderFilter = Utils.b(Utils.c(source, R.id.rvOrderFilter, "field 'rvOrderFilter'"), R.id.rvOrderFilter, "field 'rvOrderFilter'", RecyclerView.class);
    target.rvRatingFilter = Utils.b(Utils.c(source, R.id.rvRatingFilter, "field 'rvRatingFilter'"), R.id.rvRatingFilter, "field 'rvRatingFilter'", RecyclerView.class);
    View view;
    view = Utils.c(source, R.id.text_status, "field 'status' and method 'tearDownReviews'");
    target.status = Utils.b(view, R.id.text_status, "field 'status'", TextView.class);
    // The status view is kept here so unbind can still reach it to remove its listener after the
    // activity's own field has been nulled.
    this.statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tearDownReviews();
      }
    });
    target.toolbarProgress = Utils.c(source, R.id.toolbarProgress, "field 'toolbarProgress'");
  }

  @Override
  public void unbind() {
    ShopReviewsFilterActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw this exception, instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvOrderFilter = null;
    target.rvRatingFilter = null;
    target.status = null;
    target.toolbarProgress = null;

    // Removing the listener stops later clicks on the status view from calling into an activity
    // whose fields are now null.
    this.statusView.setOnClickListener(null);
    this.statusView = null;
  }
}
