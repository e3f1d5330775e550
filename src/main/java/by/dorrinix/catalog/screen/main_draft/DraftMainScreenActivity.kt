/*
 * Behaves as MainScreenActivity unchanged, adding only a zero constant exposed as a static Java
 * field.
 */
package by.dorrinix.catalog.screen.main_draft

import by.dorrinix.catalog.screen.main.MainScreenActivity

class DraftMainScreenActivity : MainScreenActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
