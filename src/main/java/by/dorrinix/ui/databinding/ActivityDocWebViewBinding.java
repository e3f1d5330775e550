/*
 * Holds the view references for a document web screen: the root view and the inner web view.
 */
package by.dorrinix.ui.databinding;

import android.webkit.WebView;

public final class ActivityDocWebViewBinding {
  public final WebView root;

  public final WebView webView;

  public ActivityDocWebViewBinding(WebView rootView, WebView webView) {
    this.root = rootView;
    this.webView = webView;
  }
}
