/*
 * Shows one bitmap, passed in the launching intent under the "image" extra, in a zoomable
 * PhotoView inside a DraggableLayout, and turns system screen brightness up while the screen is
 * open. onCreate inflates the layout and wraps it in a DividerShadowBinding whose shadow slot
 * holds the PhotoView. It then loads the bitmap into that view. The previous brightness is kept in
 * savedBrightness only when the app may write system settings, and onDestroy writes that value
 * back.
 */
package by.dorrinix.catalog.screen.gallery

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.layout.binding.DividerShadowBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.DraggableLayout
import com.github.chrisbanes.photoview.PhotoView
import ui.extensions.getParcelableExtraCompat
import views.ViewFinder

class ImagesActivity : AppCompatActivity() {
    private var savedBrightness: Int? = null

    private lateinit var binding: DividerShadowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.view_image, null, false)
        // Fails at once, naming the resource, if the inflated layout has no image view.
        val photoView = ViewFinder.findChildViewById(view, R.id.image) as PhotoView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.image)}"
            )
        val layout = view as DraggableLayout
        binding = DividerShadowBinding(7, layout, photoView)
        setContentView(layout)
        (binding.shadow as PhotoView).setImageBitmap(
            getParcelableExtraCompat(intent, "image", Bitmap::class.java)
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Without write-settings permission, or below M, nothing is read or changed, so
            // savedBrightness stays null and onDestroy skips the restore.
            if (Settings.System.canWrite(this))
            {
                savedBrightness =
                    Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                // Full screen brightness while the image is shown, restored in onDestroy
                val maximumBacklight = 255
                Settings.System.putInt(
                    contentResolver, Settings.System.SCREEN_BRIGHTNESS,
                    maximumBacklight
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedBrightness?.let {
            Settings.System.putInt(
                contentResolver, Settings.System.SCREEN_BRIGHTNESS,
                it
            )
        }
    }
}
