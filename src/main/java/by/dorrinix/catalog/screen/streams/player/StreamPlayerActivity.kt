/*
 * Plays a stream web page in a WebView created in code and placed under the close and
 * picture-in-picture buttons. onCreate inflates the layout, binds the buttons, then calls
 * setupWebView and loadStreamUrl in that order, because each step needs the fields set by the one
 * before. A new intent with a different url replaces the WebView. Through the JsBridge, calls from
 * the page open the product screen. In picture-in-picture mode both buttons are hidden.
 */
package by.dorrinix.catalog.screen.streams.player

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.stream.StreamProductClick
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import com.google.gson.Gson
import logging.Logger
import org.koin.android.ext.android.inject
import ui.util.gone
import ui.util.show

class StreamPlayerActivity : BaseActivity() {
    private val gson: Gson by inject()
    lateinit var parent: ConstraintLayout
    lateinit var webView: WebView
    lateinit var close: ImageView
    lateinit var pip: ImageView
    /**
     * Kind 0 makes this listener enter picture-in-picture.
     */
    val pipClickListener = PlayerClickListener(this, 0)

    /**
     * Needs parent to be set already. Size 0 by 0 with constraints to all four parent edges makes
     * the view fill the parent.
     */
    fun setupWebView() {
        webView = WebView(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
        }

        // Index 0 puts the WebView first among the children, so the buttons are drawn on top of
        // it.
        parent.addView(webView, 0)

        ConstraintSet().apply {
            // Cloning the parent keeps the existing children's constraints when applyTo runs.
            clone(parent)
            connect(webView.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
            connect(webView.id, ConstraintSet.START, parent.id, ConstraintSet.START)
            connect(webView.id, ConstraintSet.END, parent.id, ConstraintSet.END)
            connect(webView.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
        }.applyTo(parent)
    }

    /**
     * Needs setupWebView to have run first. The interface name must match the name used by the
     * script that StreamWebViewClient injects. A missing url extra loads an empty string.
     */
    fun loadStreamUrl() {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = StreamWebViewClient(this)
        webView.webChromeClient = StreamWebChromeClient(this)

        webView.addJavascriptInterface(JsBridge(), "shopstory")

        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_stream_player, null, false)
        val initialrootView = rootView

        // Throws with the missing view's resource name, so a layout without either button fails
        // here in onCreate.
        fun rootViewMissingId(id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ".plus(initialrootView.getResources().getResourceName(id)))
        }
        val plinit = rootView;
        var close = ViewBindings.findChildViewById<ImageView>(rootView, R.id.close)
        if (close == null) {
            rootViewMissingId(R.id.close)
        }
        var pip = ViewBindings.findChildViewById<ImageView>(rootView, R.id.enter)
        if (pip == null) {
            rootViewMissingId(R.id.enter)
        }
        setContentView(plinit)
        // The layout root must be a ConstraintLayout, or this cast throws.
        parent = plinit as ConstraintLayout

        this.close = close!!
        // Kind 1 makes this listener finish the activity.
        this.close.setOnClickListener(PlayerClickListener(this, 1));
        this.pip = pip!!
        // Picture-in-picture needs Android O or later, so the button is hidden on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            gone(this.pip)
        } else {
            show(this.pip)
            this.pip.setOnClickListener(pipClickListener)
        }
        setupWebView()
        loadStreamUrl()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // A null extra compares as an empty string. webView.url is the page currently shown, so if
        // the page has navigated away, even the same requested url counts as different. If they
        // match, the existing WebView and its playback are kept.
        if (webView.url != intent.getStringExtra("url") ?: "") {
            webView.webChromeClient = null
            webView.webChromeClient = null
            // The old view is unhooked, removed and destroyed before a new one is built and added
            // at index 0.
            webView.removeJavascriptInterface("shopstory")
            parent.removeView(webView)
            webView.destroy()
            setupWebView()
            loadStreamUrl()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Hides the buttons in the small picture-in-picture window and shows them again when it
        // closes.
        if (isInPictureInPictureMode) {
            gone(close)
            gone(pip)
        } else {
            show(close)
            show(pip)
        }
    }

    /**
     * The page calls these methods on a WebView thread, not on the main thread. A null argument is
     * ignored.
     */
    inner class JsBridge {

        /**
         * addProduct and openProduct do the same thing: both open the product screen.
         */
        @JavascriptInterface
        fun addProduct(productStats: String?) {
            productStats?.let { openProductFromStream(this@StreamPlayerActivity, it) }
        }

        @JavascriptInterface
        fun openProduct(productStats: String?) {
            productStats?.let { openProductFromStream(this@StreamPlayerActivity, it) }
        }
    }

    companion object {
        /**
         * Parses the JSON into StreamProductClick and starts the product screen only when
         * feedProductId is present. Malformed JSON or any other exception is logged and swallowed,
         * so a bad message from the page cannot crash the player.
         */
        fun openProductFromStream(activity: StreamPlayerActivity, productStats: String) {
            try {
                val stats = activity.gson.fromJson(productStats, StreamProductClick::class.java)
                stats.feedProductId?.let {
                    activity.startActivity(ProductActivity.IntentFactory.createUrlIntent(activity, stats.name, it, null, "PAGE_DESCRIPTION", true))
                }
            } catch (e: Exception) {
                Logger.errorLogger.e(e)
            }
        }

        /**
         * Returns null for a null drawable and reuses the bitmap a BitmapDrawable already has. Any
         * other drawable is drawn at its intrinsic size into a new ARGB_8888 bitmap.
         */
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            return when {
                drawable == null -> {
                    null
                }
                drawable is BitmapDrawable -> {
                    drawable.bitmap
                }
                else -> {
                    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }
            }
        }

        /**
         * Opens a 9:16 portrait window. From Android S it also turns on auto-enter, so the system
         * can enter picture-in-picture by itself later. From O through R it enters once, and below
         * O nothing happens.
         */
        fun enterPictureInPicture(activity: StreamPlayerActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(9, 16))
                        .run {
                            setAutoEnterEnabled(true)
                            build()
                        }
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(9, 16))
                        .build()
                )
            }
        }
    }
}
