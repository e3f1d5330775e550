/*
 * Holds the router screen's views in final fields that the constructor sets once. getRoot returns
 * the LinearLayout, so the screen can be shown from it. The other fields give direct access to the
 * two retry buttons, the web view and the nested toolbar binding.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;
import by.dorrinix.ui.webview.LollipopFixedWebView;

/**
 * Views of the router screen (R.layout.activity_router), looked up by RouterActivity and handed
 * in here.
 */
public final class ActivityRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button buttonRetryExternal;
  @NonNull
  public final Button buttonRetryInternal;
  /**
   * This is a nested binding rather than a view, so the toolbar's own views are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding toolbar;
  @NonNull
  public final LollipopFixedWebView webView;

  public ActivityRouterBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRetryExternal,
      @NonNull Button buttonRetryInternal, @NonNull ToolbarBinding toolbar,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.buttonRetryExternal = buttonRetryExternal;
    this.buttonRetryInternal = buttonRetryInternal;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
