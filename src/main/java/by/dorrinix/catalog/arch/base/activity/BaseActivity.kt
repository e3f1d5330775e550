package by.dorrinix.catalog.arch.base.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the newer screens that draw their content with Compose (setContent) and take their
 * dependencies from Koin; the AppCompat base gives them the app's AppCompat themes and dialogs.
 */
open class BaseActivity : AppCompatActivity()
