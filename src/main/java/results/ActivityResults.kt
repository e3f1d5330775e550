package results

import android.app.Activity
import android.content.Intent

/**
 * Sets the activity's result. A result intent also carries back the "code" extra (the request
 * code) that the activity was started with, so the caller's result callback can tell which
 * screen answered.
 */
fun setActivityResult(code: Int, activity: Activity, intent: Intent?) {
    if (intent != null && activity.intent?.hasExtra("code") == true) {
        intent.putExtra("code", activity.intent.getIntExtra("code", -1))
    }
    activity.setResult(code, intent)
}
