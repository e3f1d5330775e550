/*
 * Takes a link from the launching intent and either hands it to other activities or shows it in an
 * in-app WebView. The presenter gets the intent's data as its uri and calls back through the
 * RouterView methods. All visual states are children of one ViewAnimator and are switched by view
 * ID. The retry buttons on the two error panels go through RouterClickListener.
 */
package by.dorrinix.catalog.screen.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.ui.webview.LollipopFixedWebView
import databinding.ActivityRouterBinding
import app.ui.binding.ToolbarBinding
import errorview.showErrorWithId
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import switcher.AnimatorViewSwitcher

class RouterActivity : BaseActivity2(), RouterView {
    /**
     * The factory runs only when Moxy holds no presenter under this tag, so uri comes from the
     * activity that first creates it. A recreated activity reuses that presenter and its uri.
     */
    private val presenterDelegate: MoxyKtxDelegate<RouterPresenter> =
        MoxyKtxDelegate(mvpDelegate, RouterPresenter::class.java.name + ".presenter") {
            get<RouterPresenter>().apply {
                uri = intent.data
            }
        }
    internal val presenter: RouterPresenter by presenterDelegate
    /**
     * Built on first access, which is the setContentView call in onCreate. The root must be a
     * LinearLayout or the cast below throws.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_router, null, false)
        // Required views are checked in layout order; the first missing one fails the binding
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views not passed to the binding are still required, because later code finds them by ID.
        requireView<ViewAnimator>(R.id.animator)
        val buttonRetryExternal = requireView<Button>(R.id.button_retry_external)
        val buttonRetryInternal = requireView<Button>(R.id.button_retry_internal)
        requireView<FrameLayout>(R.id.error)
        requireView<LinearLayout>(R.id.error_external)
        requireView<LinearLayout>(R.id.error_internal)
        requireView<ImageView>(R.id.image_error_external)
        requireView<ImageView>(R.id.image_error_internal)
        requireView<TextView>(R.id.messageErrorView)
        requireView<ProgressBar>(R.id.progress)
        val toolbarView = requireView<Toolbar>(R.id.toolbar)
        val toolbarBinding = ToolbarBinding(toolbarView, toolbarView, 0)
        val webView = requireView<LollipopFixedWebView>(R.id.webView)
        ActivityRouterBinding(
            view as LinearLayout,
            buttonRetryExternal,
            buttonRetryInternal,
            toolbarBinding,
            webView
        )
    }
    private val toolbar by lazy { binding.toolbar.container as Toolbar }
    private val webView by lazy { binding.webView }
    private val chromeClient = object : WebChromeClient() {
        // The page title fills the toolbar, which onCreate leaves blank until the first page
        // reports one.
        override fun onReceivedTitle(view: WebView, title: String) {
            toolbar.title = title
        }
    }
    private val viewClient = object : WebViewClient() {
        // Every navigation is claimed by returning true. http and https links reload in this same
        // WebView, and any other scheme is dropped without leaving the screen.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (isWebUrl(url)) {
                webView.loadUrl(url)
            }
            return true
        }
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * A null error picks the external panel, whose retry offers the link to other apps. A real
     * error picks the internal panel, whose retry resolves the link again.
     */
    override fun showError(e: Throwable?) {
        if (e == null) {
            AnimatorViewSwitcher(this, null, null, R.id.animator).showViewWithId(R.id.error_external)
            showErrorWithId(this, null, R.id.error_external, R.id.image_error_external)
        } else {
            AnimatorViewSwitcher(this, null, null, R.id.animator).showViewWithId(R.id.error_internal)
            showErrorWithId(this, e, R.id.error_internal, R.id.image_error_internal)
        }
    }

    override fun showProgress() {
        AnimatorViewSwitcher(this, null, null, R.id.animator).showViewWithId(R.id.progress)
    }

    /**
     * One intent replaces this screen directly. Several intents start as a new back stack in list
     * order, so the last one ends on top. An empty list throws before anything starts.
     */
    override fun openIntents(intents: List<Intent>) {
        if (intents.size == 1) {
            startActivity(intents.single())
            finish()
        } else {
            if (intents.isEmpty()) {
                throw IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities")
            }
            intents.toTypedArray().apply {
                // The first intent is copied so the caller's Intent stays unchanged. The flags
                // clear the current task, and backing out of the new stack returns to home.
                this[0] = Intent(this[0])
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_TASK_ON_HOME
                    )
            }.also {
                startActivities(it, null)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = null
        }
        toolbar.setNavigationIcon(R.drawable.ic_close)
        webView.apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.builtInZoomControls = true
            settings.displayZoomControls = true
            webChromeClient = chromeClient
            webViewClient = viewClient
        }

        binding.buttonRetryInternal.setOnClickListener(RouterClickListener(this, RouterClickListener.RETRY_INTERNAL))
        binding.buttonRetryExternal.setOnClickListener(RouterClickListener(this, RouterClickListener.RETRY_EXTERNAL))
    }

    /**
     * Home is the close icon set in onCreate. It finishes without resolving anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showUrl(url: String) {
        if (!isWebUrl(url)) {
            showError(null)
            return
        }
        AnimatorViewSwitcher(this, null, null, R.id.animator).showViewWithId(R.id.webView)
        webView.loadUrl(url)
    }

    companion object {
        /**
         * The URL becomes the intent data, which the presenter factory reads as its uri.
         */
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, RouterActivity::class.java).apply {
                data = Uri.parse(url)
                action = Intent.ACTION_VIEW
            }
    }
}
