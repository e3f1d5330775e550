/*
 * Builds the reissue offer as a Compose UI: getContent returns a composable lambda that takes the
 * hosting Activity from LocalContext and shows a title, an explanatory text and two tappable
 * texts. Both taps end this screen; only the offer button starts another screen first.
 */
package by.dorrinix.catalog.tellenix

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity

/**
 * The reissue offer: the button opens the SMS verification for card issue (/tellenix/card-issue)
 * and closes this screen; close only closes it.
 */
object TellenixReissueContent {

    /**
     * The lambda must run inside an Activity's composition, because the `as Activity` cast throws
     * ClassCastException for any other context. Each call returns a new lambda.
     */
    fun getContent(): @Composable () -> Unit = {
        val activity = LocalContext.current as Activity
        Column(Modifier.padding(16.dp)) {
            BasicText(stringResource(R.string.tellenix_reissue_title))
            BasicText(stringResource(R.string.tellenix_reissue_text), Modifier.padding(vertical = 8.dp))
            BasicText(stringResource(R.string.tellenix_reissue_button), Modifier.clickable {
                activity.startActivity(TellenixCardInfoSmsVerificationActivity.createIntent(activity, true))
                // Finishing after startActivity takes this offer off the back stack, so pressing
                // back in the verification screen does not return here.
                activity.finish()
            }.padding(vertical = 8.dp))
            BasicText(stringResource(R.string.button_close), Modifier.clickable { activity.finish() }.padding(vertical = 8.dp))
        }
    }
}
