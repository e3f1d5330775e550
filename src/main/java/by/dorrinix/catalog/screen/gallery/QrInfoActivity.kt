/*
 * Activity that shows QrInfoScreen in Compose and then hides the status and navigation bars
 * through decor-view system UI flags.
 */
package by.dorrinix.catalog.screen.gallery

import android.os.Bundle
import android.view.View

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

class QrInfoActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Content is set first, and the flags are applied to the decor view afterwards; with the
		// immersive flag, the bars come back when the user swipes from an edge.
		setContent {
			QrInfoScreen()
		}
		// hide status and navigation bars
		window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				or View.SYSTEM_UI_FLAG_FULLSCREEN
				or View.SYSTEM_UI_FLAG_IMMERSIVE)
	}
}
