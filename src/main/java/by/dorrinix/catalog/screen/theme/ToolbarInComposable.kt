package by.dorrinix.catalog.screen.theme

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import by.dorrinix.catalog.R

/**
 * The theme screen's toolbar in its Compose content: the app's toolbar view with the app's name.
 */
@Composable
fun ToolbarInComposable() {
    AndroidView(factory = { context -> Toolbar(context).apply { setTitle(R.string.application_name) } })
}
