/*
 * Activity result contract that requests several runtime permissions and maps each permission name
 * to whether it was granted. getSynchronousResult may answer before anything is launched;
 * otherwise createIntent builds the request and parseResult reads the returned arrays.
 */
package app.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        // Empty input needs no request, so this answers at once with an empty map.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        // Returns null when any permission is still denied, so the request intent gets launched.
        return if (allGranted) SynchronousResult(input.associate { it to true }) else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return emptyMap()
        val grans = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return emptyMap()

        // Pairs names and results by index: for example, [CAMERA, RECORD_AUDIO] with [GRANTED,
        // DENIED] gives {CAMERA=true, RECORD_AUDIO=false}. If a name appears twice, the map keeps
        // its last result.
        return permissions.filterNotNull().zip(grans.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
