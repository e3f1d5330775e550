/*
 * Routes an activity result back into CartPositionsActivity. Kind 0 handles a city pick, and any
 * other kind just clears isResultPending, whatever the result code.
 */
package by.dorrinix.catalog.screen.cart

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.delivery.town.TownEntity
import app.util.IntentExtras

internal class CartResultCallback(private val activity: CartPositionsActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Only RESULT_OK with a non-null "city" TownEntity reaches changeCity. A cancel or
                // a missing extra is ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val city = result.data?.let { IntentExtras.getParcelable(it, "city", TownEntity::class.java) }
                    if (city != null) {
                        activity.presenter.changeCity(city)
                    }
                }
            }
            else -> activity.isResultPending = false
        }
    }

}
