/*
 * Connects ProductsComparisonActivity to its inflated layout. The constructor looks up each
 * required view in source and casts it into the activity's fields. It also wires the share and
 * retry buttons to activity methods through debounced click listeners. The binding keeps its own
 * references to the two clickable views so that unbind can detach their listeners after nulling
 * the activity's fields. unbind may run only once, because a second call finds target null and
 * throws.
 */
package by.dorrinix.catalog.screen.comparison;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProductsComparisonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already released.
   */
  public ProductsComparisonActivity target;

  public View shareButtonView;

  /**
   * The activity has no field for the retry button, so this reference is the only way unbind can
   * reach that view to drop its listener.
   */
  public View retryButtonView;

  public ProductsComparisonActivity_ViewBinding(final ProductsComparisonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, and castView throws when the found view is not of the requested class, so a layout
    // mismatch fails here at bind time instead of later as a null.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.comparisonRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'comparisonRecycler'"), R.id.recycler, "field 'comparisonRecycler'", RecyclerView.class);
    target.emptyImage = Utils.castView(Utils.findRequiredView(source, R.id.image_empty, "field 'emptyImage'"), R.id.image_empty, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.castView(Utils.findRequiredView(source, R.id.text_empty, "field 'emptyText'"), R.id.text_empty, "field 'emptyText'", TextView.class);
    // button_action serves both as the shareButton field and as the click target, so one lookup
    // covers both and the error message names each use.
    view = Utils.findRequiredView(source, R.id.button_action, "field 'shareButton' and method 'onShareButtonClick'");
    target.shareButton = Utils.castView(view, R.id.button_action, "field 'shareButton'", FloatingActionButton.class);
    shareButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onShareButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'setUpComparisonRetry'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUpComparisonRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsComparisonActivity target = this.target;
    // A second call throws here, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.comparisonRecycler = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.shareButton = null;

    // Each listener reaches the activity through target, so leaving it attached would keep the
    // activity reachable from the view after unbind.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
