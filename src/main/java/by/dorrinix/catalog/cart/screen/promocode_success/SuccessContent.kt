/*
 * Shows the confirmation once a promo code is accepted. The activity comes in as a parameter
 * rather than from LocalContext, and the close action only finishes it without setting a result.
 */
package by.dorrinix.catalog.cart.screen.promocode_success

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import by.dorrinix.catalog.R

/** Says the promo code is applied; the button closes the screen. */
@Composable
fun SuccessContent(activity: Activity) {
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(16.dp)) {
        BasicText(stringResource(R.string.promocode_success_message))
        // The input screen finished itself before starting this one, so closing returns to
        // whatever screen opened the input screen.
        BasicText(stringResource(R.string.promocode_success_close), Modifier.clickable { activity.finish() }.padding(vertical = 8.dp))
    }
}
