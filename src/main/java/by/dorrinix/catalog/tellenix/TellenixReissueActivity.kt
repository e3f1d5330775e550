/*
 * Starts a screen whose Compose content comes from TellenixReissueContent.getContent(), set after
 * BaseActivity's onCreate has run.
 */
package by.dorrinix.catalog.tellenix

import android.os.Bundle
import androidx.activity.compose.setContent
import by.dorrinix.catalog.arch.base.activity.BaseActivity

class TellenixReissueActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = TellenixReissueContent.getContent())
    }
}
