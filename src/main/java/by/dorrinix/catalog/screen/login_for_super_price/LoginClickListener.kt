/*
 * Handles clicks in the login activity: the DO_LOGIN action sets RESULT_OK and then closes, while
 * every other action value closes without setting a result.
 */
package by.dorrinix.catalog.screen.login_for_super_price

import android.app.Activity
import android.view.View
import navigation.ActivityTransitions
import navigation.TransitionType

class LoginClickListener(
    val activity: LoginForLanriLiaActivity, val clickAction: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other code, such as TURN_TO_BACKDROP, takes the else branch, so the caller gets the
        // activity's default cancelled result.
        when (clickAction) {
            LoginForLanriLiaActivity.DO_LOGIN -> {
                activity.setResult(Activity.RESULT_OK)
                ActivityTransitions.finishWithTransition(activity, TransitionType.CLOSE)
            }
            else -> {
                ActivityTransitions.finishWithTransition(activity, TransitionType.CLOSE)
            }
        }
    }
}
