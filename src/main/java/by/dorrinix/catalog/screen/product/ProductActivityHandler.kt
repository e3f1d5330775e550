/*
 * Lets ProductActivity title its tabs and handle an activity result. On RESULT_OK it reads a
 * deep-link URI and a KEY_PRODUCT_ID extra from the returned intent, stores each on the presenter,
 * and reloads the tellenix percent if either was found. isReady is cleared after every result,
 * whatever its code.
 */
package by.dorrinix.catalog.screen.product

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ProductActivityHandler(private val activity: ProductActivity) :
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			val intent = result.data
			val deepLinkUri = intent?.data
			var isDeepLinkNotEmpty = false
			if (deepLinkUri != null) {
				isDeepLinkNotEmpty = true
				activity.presenter.setDeepLink(uri = deepLinkUri)
			}
			val productId = intent?.getStringExtra("KEY_PRODUCT_ID")
			if (!productId.isNullOrEmpty()) {
				isDeepLinkNotEmpty = true
				// setDeepLink replaces both fields, so when the intent carries both values this
				// call leaves productId set and deepLinkUri null.
				activity.presenter.setDeepLink(productId = productId)
			}
			if (isDeepLinkNotEmpty) {
				activity.presenter.loadTellenixPercent()
			}
		}
		activity.isReady = false
	}

	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
		tab.text = activity.getPageTitle(position)
	}
}
