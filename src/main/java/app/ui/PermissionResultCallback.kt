package app.ui

import androidx.activity.result.ActivityResultCallback

/**
 * Hands the answer of the permission dialog to [target], the permission requester: onGranted
 * when the permission was granted, onDenied otherwise (case 5 of the merged ProductsCallbacks).
 */
class PermissionResultCallback(@JvmField val target: Any) : ActivityResultCallback<Boolean> {

	override fun onActivityResult(result: Boolean) {
		val requester = target as PermissionRequester
		val granted = result
		if (granted) {
			requester.onGranted?.invoke()
		} else {
			requester.onDenied?.invoke()
		}
	}
}
