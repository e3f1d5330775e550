/*
 * ButterKnife binding for the web view activity. The constructor finds the toolbar, its progress
 * bar and the web view in the source view, casts each one and assigns it to the activity. unbind
 * is meant to follow once: it drops the target first, so any later call throws, then nulls the
 * three fields so the activity no longer holds the views.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class TellenixDrabelixWebViewActivity_ViewBinding implements Unbinder {
	public TellenixDrabelixWebViewActivity target;

	public TellenixDrabelixWebViewActivity_ViewBinding(TellenixDrabelixWebViewActivity target, View source) {
		this.target = target;

		// Each cast checks the found view against the declared class, and the field name is quoted
		// in the error.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.toolbarProgress = Utils.castView(Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'"), R.id.toolbarProgress, "field 'toolbarProgress'", ProgressBar.class);
		target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind() {
		TellenixDrabelixWebViewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.toolbarProgress = null;
		target.webView = null;
	}
}
