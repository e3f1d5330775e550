/*
 * A ConstraintLayout that inflates the reissue layout into itself and exposes the inflated child
 * views as public fields. The fields are filled in init, so callers can use them right after
 * construction.
 */
package by.dorrinix.catalog.screen.tellenix.reissue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.databinding.ReissueBinding

class ReissueView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var reissueTitle: TextView
    lateinit var reissueText: TextView
    lateinit var closeButton: ImageView
    lateinit var buttonReissue: TextView
    lateinit var reissueLayout: ConstraintLayout

    init {
        // Passing this with attachToParent set to true adds the inflated views as children of this
        // view.
        val binding = ReissueBinding.inflate(LayoutInflater.from(context), this, true)
        setUpBinding(binding)
    }

    private fun setUpBinding(binding: ReissueBinding) {
        reissueTitle = binding.reissueTitle
        reissueText = binding.reissueText
        closeButton = binding.closeButton
        buttonReissue = binding.buttonReissue
        reissueLayout = binding.reissueLayout
    }
}
