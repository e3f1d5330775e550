/*
 * Shows product images from a Uri list in a full-screen ViewPager2 kept in immersive mode, and
 * returns the last viewed page to the caller. onCreate inflates the layout, registers the page
 * callback, builds a FullscreenImageAdapter over EXTRA_IMAGE_URIS and jumps to EXTRA_POSITION.
 * Next it installs an ImagesInsetsListener on R and later, or a visibility listener below R. It
 * then subscribes SystemUiToggle, with ErrorLogger for errors, to ToggleFullscreenEvent on the
 * EventBus. systemUiHidden is shared state that the visibility listener writes and SystemUiToggle
 * flips. onDestroy unregisters the callback and disposes the subscription.
 */
package by.dorrinix.catalog.screen.gallery

import app.gallery.adapter.FullscreenImageAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.DraggableLayout
import eventbus.EventBus
import events.ToggleFullscreenEvent
import ui.extensions.getParcelableArrayListExtraCompat
import io.reactivex.disposables.Disposable
import views.ViewFinder

class ProductImagesActivity : BaseActivity2(), View.OnSystemUiVisibilityChangeListener {

    /**
     * Public so SystemUiToggle can read and invert it on each fullscreen event.
     */
    var systemUiHidden = false
    private var subscription: Disposable? = null

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Each page change reapplies immersive mode before the zoom reset.
        override fun onPageSelected(position: Int) {
            setImmersiveMode()
            if ((pager.adapter as FullscreenImageAdapter?) != null) {
                // Reset the zoom of every page
                for (i in 0 until pager.childCount) {
                    // Only FrameLayout children are wrapped in a view holder and zoomed out, with
                    // animation, to minimumScale, pivoting at half the view's right and bottom
                    // coordinates.
                    if (pager.getChildAt(i) is FrameLayout) {
                        val holder = FullscreenImageAdapter.FullscreenViewHolder(pager.getChildAt(i))
                        holder.photoView.setScale(
                            holder.photoView.minimumScale,
                            (holder.photoView.right / 2).toFloat(),
                            (holder.photoView.bottom / 2).toFloat(),
                            true
                        )
                    }
                }
            }
        }
    }

    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_images, null, false)
        val pagerImages = ViewFinder.findChildViewById(view, R.id.pager_images) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.pager_images)}"
            )
        setContentView(view as DraggableLayout)
        pager = pagerImages
        pager.registerOnPageChangeCallback(pageChangeListener)
        // The !! makes a launch without the URI list crash here.
        val images = getParcelableArrayListExtraCompat(intent, EXTRA_IMAGE_URIS, Uri::class.java)!!
        pager.adapter = FullscreenImageAdapter(this, images)
        // Without EXTRA_POSITION the pager opens at page 0, and false skips the scroll animation.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, DEFAULT_POSITION), false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener(ImagesInsetsListener(this))
        } else {
            window.decorView.setOnSystemUiVisibilityChangeListener(this)
        }
        // Applied at start as well as on each page change.
        setImmersiveMode()

        subscription = EventBus
            .eventsOfType(ToggleFullscreenEvent::class.java)
            .subscribe(
                SystemUiToggle(this),
                ErrorLogger
            )
    }

    override fun finish() {
        // The current index goes back under the same EXTRA_POSITION key the caller used to open a
        // page.
        val intent = Intent().apply {
            putExtra(EXTRA_POSITION, pager.currentItem)
        }
        // Activity finished ok, return the data.
        setResult(Activity.RESULT_OK, intent);
        super.finish()
    }

    fun setImmersiveMode() {
        window
            .decorView
            .systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        pager.unregisterOnPageChangeCallback(pageChangeListener)

        // Disposes only a subscription that is still active.
        subscription?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // True only when the HIDE_NAVIGATION bit is set in visibility, so a visibility of 0 gives
        // false.
        systemUiHidden = (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    companion object {
        const val DEFAULT_POSITION = 0

        const val EXTRA_POSITION = "position"
        const val EXTRA_IMAGE_URIS = "images"
    }
}
