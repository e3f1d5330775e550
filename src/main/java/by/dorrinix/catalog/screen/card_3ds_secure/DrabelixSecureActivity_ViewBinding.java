/*
 * Connects a DrabelixSecureActivity to four views: a toolbar, a toolbar progress bar, a web view
 * and a web view progress bar. unbind() nulls those fields again. No click handlers are installed,
 * so unbinding only has to clear fields.
 */
package by.dorrinix.catalog.screen.card_3ds_secure;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class DrabelixSecureActivity_ViewBinding implements Unbinder {
  public DrabelixSecureActivity target;

  public DrabelixSecureActivity_ViewBinding(DrabelixSecureActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the cast type, so the layout
    // must hold all four views.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarProgress = Utils.castView(Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'"), R.id.toolbarProgress, "field 'toolbarProgress'", ProgressBar.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'", WebView.class);
    target.webviewProgress = Utils.castView(Utils.findRequiredView(source, R.id.webview_progress, "field 'webviewProgress'"), R.id.webview_progress, "field 'webviewProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DrabelixSecureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind() throw at the check above rather than clear
    // the fields twice.
    this.target = null;

    target.toolbar = null;
    target.toolbarProgress = null;
    target.webView = null;
    target.webviewProgress = null;
  }
}
