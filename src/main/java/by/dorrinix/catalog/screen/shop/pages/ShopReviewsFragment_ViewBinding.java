/*
 * Binds a reviews list layout to fields of a ShopReviewsFragment and routes four clickable views
 * to its methods. The constructor wires the fields and debouncing listeners from the inflated
 * root, keeping each clickable view in a field here. unbind() may run only once, nulling the
 * fragment fields and removing every listener.
 */
package by.dorrinix.catalog.screen.shop.pages;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ShopReviewsFragment_ViewBinding implements Unbinder {
  public ShopReviewsFragment target;

  /**
   * Only the four views that get listeners are kept, so unbind() can detach those listeners later.
   */
  public View viewButtonAction;

  public View viewFabAddReview;

  public View viewBtnAddReview;

  public View viewButtonRetry;

  /**
   * Each view is found by id in source; the description strings name the fragment field or method
   * tied to that id.
   */
  public ShopReviewsFragment_ViewBinding(final ShopReviewsFragment target, View source) {
    this.target = target;

    View view;
    target.reviewsRecycler = Utils.b(Utils.c(source, R.id.recycler, "field 'reviewsRecycler'"), R.id.recycler, "field 'reviewsRecycler'", RecyclerView.class);
    view = Utils.c(source, R.id.button_action, "field 'reviewsAction' and method 'setUpFilter'");
    target.reviewsAction = Utils.b(view, R.id.button_action, "field 'reviewsAction'", FloatingActionButton.class);
    viewButtonAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpFilter();
      }
    });
    // The floating add button and the plain add button are separate views wired to different
    // fragment methods, setUpShopReview and btnAddReview.
    view = Utils.c(source, R.id.fabAddReview, "field 'fabAddReview' and method 'setUpShopReview'");
    target.fabAddReview = Utils.b(view, R.id.fabAddReview, "field 'fabAddReview'", FloatingActionButton.class);
    viewFabAddReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpShopReview();
      }
    });
    view = Utils.c(source, R.id.btnAddReview, "field 'buttonAddReview' and method 'btnAddReview'");
    target.buttonAddReview = Utils.b(view, R.id.btnAddReview, "field 'buttonAddReview'", Button.class);
    viewBtnAddReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddReview();
      }
    });
    target.tvNoReviewsTitleView = Utils.b(Utils.c(source, R.id.tvNoReviewsTitle, "field 'tvNoReviewsTitleView'"), R.id.tvNoReviewsTitle, "field 'tvNoReviewsTitleView'", TextView.class);
    // The retry button is kept only for its click handler and has no field in the fragment.
    view = Utils.c(source, R.id.button_retry, "method 'setUpReviewsRetry'");
    viewButtonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpReviewsRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ShopReviewsFragment target = this.target;
    // Nulling target right after the guard makes a repeated unbind() throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewsRecycler = null;
    target.reviewsAction = null;
    target.fabAddReview = null;
    target.buttonAddReview = null;
    target.tvNoReviewsTitleView = null;

    // Removing the listeners drops the references they hold to the captured fragment.
    viewButtonAction.setOnClickListener(null);
    viewButtonAction = null;
    viewFabAddReview.setOnClickListener(null);
    viewFabAddReview = null;
    viewBtnAddReview.setOnClickListener(null);
    viewBtnAddReview = null;
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
