/*
 * On each activity creation, builds a "screen_view" event string from the activity's simple class
 * name and its intent extras, and hands it to the analytics controller's worker as a DispatchTask.
 */
package analytics

import android.app.Activity
import android.os.Bundle
import lifecycle.ActivityCallbacks
import reporting.Analytics
import reporting.core.DispatchTask

class ScreenViewTracker : ActivityCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val className = activity.javaClass.simpleName
        val bundle = activity.intent?.extras
        val extras = if (bundle != null) {
            val values = HashMap<String, Any>()
            for (key in bundle.keySet()) {
                // Null extra values are stored as the text "null" because the map only holds
                // non-null values.
                values[key] = bundle.get(key) ?: "null"
            }
            values.toString()
        } else {
            ""
        }
        val event = "screen_view, $className, $extras"
        val core = Analytics.getInstance().core
        // The timestamp is relative: milliseconds since the analytics core's start time.
        val timestamp = System.currentTimeMillis() - core.startTime
        val controller = core.controller
        controller.worker.submit(DispatchTask(controller, timestamp, event))
    }
}
