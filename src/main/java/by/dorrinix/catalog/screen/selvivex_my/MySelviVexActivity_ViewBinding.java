/*
 * Wires a MySelviVexActivity to its inflated views. The constructor looks up each required view by
 * id, stores typed references in the activity's fields, and attaches debounced click listeners
 * that call the matching activity methods. Each clickable view is also kept in this object so that
 * unbind can detach its listener later. unbind clears the activity's view fields and all four
 * listeners, and it may be called only once per binding.
 */
package by.dorrinix.catalog.screen.selvivex_my;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MySelviVexActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  public MySelviVexActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  public View addEvlaDorClickView;

  public View garroNiaClickView;

  public View retryClickView;

  public View addReviewClickView;

  public MySelviVexActivity_ViewBinding(final MySelviVexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails if the view is not of the given class.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addEvlaDorView, "field 'addEvlaDorView' and method 'onAddEvlaDorView'");
    target.addEvlaDorView = Utils.castView(view, R.id.addEvlaDorView, "field 'addEvlaDorView'", FloatingActionButton.class);
    addEvlaDorClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself on
    // the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddEvlaDorView();
      }
    });
    view = Utils.findRequiredView(source, R.id.garroNiaView, "field 'garroNiaView' and method 'onGarroNiaClicked'");
    target.garroNiaView = Utils.castView(view, R.id.garroNiaView, "field 'garroNiaView'", FloatingActionButton.class);
    garroNiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGarroNiaClicked();
      }
    });
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appBar'"), R.id.appbar, "field 'appBar'", AppBarLayout.class);
    // This button has no field in the activity; only its listener is attached, and the view is
    // kept in retryClickView so it can be unbound.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClicked'");
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddReview, "method 'onBtnAddReview'");
    addReviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnAddReview();
      }
    });
  }

  @Override
  public void unbind() {
    MySelviVexActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addEvlaDorView = null;
    target.garroNiaView = null;
    target.toolbar = null;
    target.appBar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point at the activity.
    addEvlaDorClickView.setOnClickListener(null);
    addEvlaDorClickView = null;
    garroNiaClickView.setOnClickListener(null);
    garroNiaClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    addReviewClickView.setOnClickListener(null);
    addReviewClickView = null;
  }
}
