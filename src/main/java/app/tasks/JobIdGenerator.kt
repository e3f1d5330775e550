/*
 * Returns the next job-scheduler id from the work database counter when it lies in 0..maxId;
 * otherwise writes 1 back under the same key and returns 0, so maxId 5 with counter 6 yields 0.
 */
package app.tasks

import androidx.work.impl.WorkDatabase
import java.util.concurrent.Callable
import preferences.PreferenceEntry
import app.dispatch.DelegatingHolder
import work.PreferenceUtils

class JobIdGenerator(val owner: DelegatingHolder, val maxId: Int) : Callable<Int> {
    val minId = 0
    override fun call(): Int {
        val holder = owner
        val nextId = PreferenceUtils.nextId(holder.database as WorkDatabase, "next_job_scheduler_id")
        val min = minId
        return if (min <= nextId && nextId <= maxId) {
            nextId
        } else {
            (holder.database as WorkDatabase).r().insertPreference(
                PreferenceEntry(
                    (min + 1).toLong(),
                    "next_job_scheduler_id"
                )
            )
            min
        }
    }
}
