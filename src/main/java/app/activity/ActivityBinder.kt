/*
 * Implements ActivityBinding with a bind step that does nothing for any activity.
 */
package app.activity

import android.app.Activity

class ActivityBinder:ActivityBinding{

    override fun bindActivity(activity: Activity) {
        // Nothing to bind.
    }
}
