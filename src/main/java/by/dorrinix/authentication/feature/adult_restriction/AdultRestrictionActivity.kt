/*
 * Shows AdultRestrictionWrapperComposable as its Compose content when created; the activity adds
 * no state, intent handling or results of its own.
 */
package by.dorrinix.authentication.feature.adult_restriction

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

internal class AdultRestrictionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AdultRestrictionWrapperComposable()
        }
    }
}
