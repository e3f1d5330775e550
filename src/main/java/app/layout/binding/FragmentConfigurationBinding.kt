package app.layout.binding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding

/**
 * The views of the e-mail confirmation and password-reset screen (layout activity_email_confirm),
 * found by the screen itself.
 */
class FragmentConfigurationBinding(
    private val rootView: FrameLayout,
    val animator: ViewAnimator,
    val confirmContainer: ScrollView,
    val emailEnter: Button,
    val explain: TextView,
    val header: TextView,
    val progress: ProgressBar,
    val spam: TextView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
