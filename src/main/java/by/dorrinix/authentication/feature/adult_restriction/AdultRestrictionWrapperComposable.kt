/*
 * Lays out a title, an explanation and a close text in one padded column. Tapping the close text
 * finishes the activity that hosts the composable.
 */
package by.dorrinix.authentication.feature.adult_restriction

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

/**
 * Tells the user that the content is for adults only; the one button closes the screen.
 */
@Composable
internal fun AdultRestrictionWrapperComposable() {
    // The composable must sit under a context that is itself an Activity. Any other LocalContext
    // value makes this cast throw ClassCastException.
    val activity = LocalContext.current as Activity
    Column(Modifier.padding(16.dp)) {
        BasicText(stringResource(R.string.adult_restriction_title))
        BasicText(stringResource(R.string.adult_restriction_text), Modifier.padding(vertical = 8.dp))
        // clickable comes before padding in the chain, so the vertical padding lies inside the tap
        // area.
        BasicText(stringResource(R.string.auth_close), Modifier.clickable { activity.finish() }.padding(vertical = 8.dp))
    }
}
