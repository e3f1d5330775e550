package by.dorrinix.authentication.core.smartlock

import androidx.activity.result.IntentSenderRequest

/**
 * Launches the resolution intent through saveLauncher; its result reaches callback mode 3.
 */
class SaveResolutionHandler(private val controller: SmartLockController) :
    Function1<rm.d_2, Unit> {

    override fun invoke(result: rm.d_2) {
        controller.saveLauncher
            .launch(IntentSenderRequest.Builder(result.a.intentSender).build())
    }
}
