/*
 * Routes an activity result to the product description fragment by the action code given at
 * construction. Action 0 restores the gallery position and redraws the product info. Every other
 * code starts authentication with AuthErrorLogger, but only on RESULT_OK.
 */
package by.dorrinix.catalog.screen.product.pages.description

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(private val fragment: ProductDescriptionFragment,
    private val action: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                val presenter = fragment.presenter
                // Action 0 ignores the result code; a null intent or a missing extra both give
                // position 0.
                val position = result.data?.getIntExtra("position", 0) ?: 0
                presenter.position = position
                presenter.viewState.updateProductInfo(presenter.product, position, presenter.isBookmarked())
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.accountModelLazy.authenticate(fragment.requireActivity(), AuthErrorLogger())
                }
            }
        }
    }
}
