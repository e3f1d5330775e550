/*
 * Binds the toolbar, its progress bar, the web view and the web view's progress bar of the msi web
 * view activity to its fields, with no click handlers. Each lookup fails at once if the layout
 * lacks the id or holds another view type. unbind nulls all four fields and can run only once.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi_web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixMsiWebViewActivity_ViewBinding implements Unbinder {
  public TellenixMsiWebViewActivity target;
  
  public TellenixMsiWebViewActivity_ViewBinding(TellenixMsiWebViewActivity target, View source) {
    // Kept so unbind knows which activity to clear; null means the bindings are already gone.
    this.target = target;
    
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    target.toolbarProgress = Utils.castView(view, R.id.toolbarProgress, "field 'toolbarProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = Utils.castView(view, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.webview_progress, "field 'webviewProgress'");
    target.webviewProgress = Utils.castView(view, R.id.webview_progress, "field 'webviewProgress'", ProgressBar.class);
  }
  
  @Override
  public void unbind() {
    TellenixMsiWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // After these assignments the activity holds no references to the bound views.
    target.toolbar = null;
    target.toolbarProgress = null;
    target.webView = null;
    target.webviewProgress = null;
  }
}
