package by.dorrinix.catalog.screen.theme

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import by.dorrinix.catalog.R

/**
 * The theme screen's toolbar: a back button that closes the screen, and the title. The app keeps no
 * theme setting, so the screen shows nothing more.
 */
@Composable
fun ToolbarInComposable() {
    val activity = LocalContext.current as Activity
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        BasicText(stringResource(R.string.change_theme_back), Modifier.clickable { activity.finish() }.padding(end = 16.dp))
        BasicText(stringResource(R.string.change_theme_title))
    }
}
