/*
 * Shows a list of phone numbers in a sheet over a dimming background, and hides it with an
 * animation that shrinks the sheet back into a button. setPhones fills the list and shows
 * everything at once. hide fades the background, moves and scales viewSheetButton, and circularly
 * shrinks the sheet, and when that reveal ends it clears sheetOpen and goes GONE. sheetOpen and
 * attachedToWindow gate hide, so it only animates an open sheet on an attached view.
 * viewSheetButton must be assigned before hide runs.
 */
package by.dorrinix.catalog.ui.view.syrobex

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.syrobex.path.PathPoint
import ui.phones.PhoneAdapter
import syrobex.SheetBackgroundAnimatorListener
import syrobex.SheetButtonResetAnimatorListener
import syrobex.SheetHideAnimatorListener
import syrobex.SyroBexClickListener
import syrobex.SheetTouchListener
import syrobex.ViewScaleAnimator
import app.ui.MiscUtils.dpToPx
import ui.util.invisible
import ui.util.show

class SyroBexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * This must be assigned from outside before hide(), or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewSheetButton: View
    private var sheetOpen = false
    private var attachedToWindow = false

    internal val sheet: View
    internal val sheetContainerBackground: View
    private val recyclerView: RecyclerView

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_sheet_phones, this)

        sheet = findViewById(R.id.sheet)
        findViewById<View>(R.id.closePhonesView).setOnClickListener(SyroBexClickListener(this, DEFAULT_FLAG))
        sheetContainerBackground = findViewById(R.id.sheetContainerBackground)
        recyclerView = findViewById(R.id.recyclerPhonesView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        sheetContainerBackground.setOnClickListener(SyroBexClickListener(this, 1))
        setOnTouchListener(SheetTouchListener(DEFAULT_FLAG))
        // With nested scrolling off, scrolling the list is not handed on to scrolling parents.
        recyclerView.isNestedScrollingEnabled = false
        requestDisallowInterceptTouchEvent(false)
        // The view starts with the sheet invisible and itself GONE until setPhones is called.
        invisible(sheet)
        visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }
    
    fun setPhones(phones: List<String>) {
        // Each call installs a new adapter, replacing the previous list.
        recyclerView.adapter = PhoneAdapter(phones)
        // The sheet opens over the page; hide() closes it again.
        sheetContainerBackground.alpha = 1f
        visibility = VISIBLE
        show(sheet)
        sheetOpen = true
    }
    
    fun hide() {
        // A circular reveal cannot start on a detached view, and without an open sheet there is
        // nothing to animate.
        if (attachedToWindow && sheetOpen) {
            // The alpha is reset to 1 so the fade always starts fully opaque.
            sheetContainerBackground.alpha = 1f
            val sheetContainerBackgroundAnimation = sheetContainerBackground
                .animate()
                .alpha(0f)
                .setListener(SheetBackgroundAnimatorListener(this))
            sheetContainerBackgroundAnimation.start()
            show(viewSheetButton)
            val sheetButtonAnimator = ViewScaleAnimator(viewSheetButton)
            
            // The path is built from dp values converted to pixels, so it covers the same distance
            // at any screen density.
            sheetButtonAnimator.pointList.points.add(
                PathPoint(
                    0,
                    -dpToPx(80f).toFloat(),
                    -dpToPx(80f).toFloat()
                )
            )
            sheetButtonAnimator.pointList.points.add(
                PathPoint(
                    -dpToPx(80f).toFloat(),
                    -dpToPx(80f).toFloat(),
                    -dpToPx(40f).toFloat(),
                    -dpToPx(40f).toFloat(),
                    0f,
                    0f
                )
            )
            // The button's scale is animated back to 1, its natural size.
            sheetButtonAnimator.targetScaleX = 1f
            sheetButtonAnimator.targetScaleY = 1f
            sheetButtonAnimator
                .createAnimatorSet(
                    SheetButtonResetAnimatorListener(this),
                    null
                )
                .start()

            // Shrinks the sheet into a circle the size of the sheet button
            val animator = ViewAnimationUtils.createCircularReveal(
                sheet,
                sheet.measuredWidth / 2,
                sheet.measuredHeight / 2 + viewSheetButton.measuredWidth / 2,
                sheet.measuredWidth.toFloat(),
                (viewSheetButton.measuredWidth / 2).toFloat()
            )

            // For example, with a 1000 × 2000 sheet and a 100 px button, the reveal is centred at
            // (500, 1050) and shrinks from radius 1000 to 50. The shared listener runs alongside
            // the local one added next.
            animator.addListener(SheetHideAnimatorListener(this))
            animator.addListener(
                object : BaseAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // sheetOpen is cleared only when the reveal ends, and only then does the
                        // view go GONE.
                        sheetOpen = false
                        visibility = GONE
                    }
                }
            )

            animator.start()
        }
    }

    companion object {
        /**
         * This flag is passed to the close button's click listener and to the view's touch
         * listener.
         */
        const val DEFAULT_FLAG = 0
    }
}
