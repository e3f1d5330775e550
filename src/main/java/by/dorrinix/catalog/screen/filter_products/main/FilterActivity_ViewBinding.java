/*
 * Connects FilterActivity to its layout: seven views are stored on the activity, typing in the
 * search field calls onSearchTextChanged, and taps on close, the status layout and the retry
 * button call their handlers. Views that carry a listener are also kept on this binding, so unbind
 * can detach them after the activity's fields are nulled. Every lookup fails if its id is absent.
 */
package by.dorrinix.catalog.screen.filter_products.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class FilterActivity_ViewBinding implements Unbinder {
  public FilterActivity target;

  public View searchView;
  /**
   * The same watcher instance must later be passed to removeTextChangedListener, which is why it
   * is kept here rather than created inline.
   */
  public TextWatcher searchWatcher;
  public View closeView;
  public View statusLayout;
  public View retryButton;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {

    this.target = target;

    target.status = Utils.castView(Utils.findRequiredView(source, R.id.text_status, "field 'status'"), R.id.text_status, "field 'status'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    target.searchPlate = Utils.findRequiredView(source, R.id.searchPlate, "field 'searchPlate'");
    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchTextChanged'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    searchView = view;
    // Only onTextChanged forwards anything, passing the field's whole current text; the before and
    // after callbacks do nothing.
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    target.appbar = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'", ViewGroup.class);
    // R.id.close serves both as the close field and as the click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClick'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    // The status layout and the retry button have no fields on the activity, so statusLayout and
    // retryButton here are their only references.
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'onShowProductsClick'");
    statusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onShowProductsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onButtonRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.status = null;
    target.toolbar = null;
    target.toolbarProgress = null;
    target.searchPlate = null;
    target.search = null;
    target.appbar = null;
    target.close = null;

    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    // The watcher has to be detached using this stored instance before both references are
    // dropped; nulling them first would leave no way to remove it.
    searchWatcher = null;
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    statusLayout.setOnClickListener(null);
    statusLayout = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
