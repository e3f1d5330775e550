/*
 * Shows a list of photo uploads, each as an image under an overlay with one status indicator
 * (progress, check mark, retry or error), and reports row actions to a PhotoUploadListener. The
 * owner fills photoUploads and notifies the adapter. A full bind loads the image and sets the
 * status without animation. A change notified with a SecondPhotoUploadStatus payload only animates
 * the indicator from its current state to the new one. Each holder wires its buttons to
 * ActionClickListener, which reaches the listener and getUpload through getAdapter().
 */
package app.photoupload

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnimationUtils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUploadStatus
import com.bumptech.glide.load.engine.DiskCacheStrategy
import util.ViewUtils
import price.util.PriceUtils

class PhotoUploadAdapter(val listener: PhotoUploadAdapter.PhotoUploadListener) : RecyclerView.Adapter<PhotoUploadAdapter.PhotoViewHolder>() {
	/**
	 * Read by index on every bind, so changes need the matching RecyclerView notify call to keep
	 * positions in step.
	 */
	val photoUploads = arrayListOf<SecondPhotoUpload>()

	/**
	 * Returns null for indices past the end, so ActionClickListener ignores a tap that lands after
	 * the list has shrunk.
	 */
	fun getUpload(index: Int): SecondPhotoUpload? {
		if (index >= photoUploads.size) return null
		return photoUploads[index]
	}

	private fun bindUpload(holder: PhotoViewHolder, adapterPosition: Int) {
		val upload = photoUploads[adapterPosition]

		// The overlay is made visible and the status is set without animation, so a recycled
		// holder keeps no state from its previous upload. For SUCCESS the non-animated path then
		// hides the overlay again with alpha 0.
		holder.apply {
			photoOverlay.visibility = View.VISIBLE
			bindStatus(upload.status, false)
			// Disk caching and the fade-in are turned off, and the image is fitted inside
			// photoImage without cropping.
			PriceUtils.getGlideImageLoader(itemView.context)
					.load(upload.image())
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.dontAnimate()
					.centerInside()
					.into(photoImage)
		}
	}

	override fun getItemCount(): Int {
		return photoUploads.size
	}

	override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
		bindUpload(holder, position)
	}

	override fun onBindViewHolder(holder: PhotoViewHolder, position: Int, payloads: MutableList<Any>) {
		if (payloads.isEmpty()) {
			bindUpload(holder, position)
		} else {
			// Only the first payload is type-checked, but the last one is applied. When several
			// status changes are merged into one bind, the newest wins: payloads [LOADING,
			// SUCCESS] animate to SUCCESS. Other payload types leave the row unchanged.
			if (payloads[0] is SecondPhotoUploadStatus) {
				holder.bindStatus(payloads[payloads.size - 1] as SecondPhotoUploadStatus, true)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_photo_upload, parent, false)
		return PhotoViewHolder(itemView)
	}

	class PhotoSpacingDecoration : RecyclerView.ItemDecoration() {

		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			super.getItemOffsets(outRect, view, parent, state)

			// Adds 2.5 dp above and below each item from the system density, so neighbouring rows
			// sit 5 dp apart. At density 3.0 the value passed to roundToPx is 7.5.
			outRect.top = ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density.times(2.5f))
			outRect.bottom = ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density.times(2.5f))
		}
	}

	inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val photoImage: ImageView = itemView.findViewById(R.id.photoImageView)
		val retryView: View = itemView.findViewById(R.id.retryView)
		val progressView: View = itemView.findViewById(R.id.progressView)
		val completeView: View = itemView.findViewById(R.id.completeView)
		val errorView: View = itemView.findViewById(R.id.errorView)
		val photoOverlay: View = itemView.findViewById(R.id.photoOverlayView)

		init {
			val fakeRootView = itemView.findViewById<CardView>(R.id.photoUploadContainer)

			// These codes must match the branches in ActionClickListener: 0 is retry, 1 is error,
			// 2 is remove.
			itemView.findViewById<View>(R.id.retryView).setOnClickListener(ActionClickListener(this, 0))
			itemView.findViewById<View>(R.id.errorView).setOnClickListener(ActionClickListener(this, 1))
			itemView.findViewById<View>(R.id.removePhotoView).setOnClickListener(ActionClickListener(this, 2))
			itemView.findViewById<View>(R.id.movePhotoView).setOnTouchListener(MoveTouchListener(this@PhotoUploadAdapter, this))
		}

		fun bindStatus(status: SecondPhotoUploadStatus, animate: Boolean) {
			val progress = progressView
			val complete = completeView
			val retry = retryView
			val error = errorView

			when (status) {
				SecondPhotoUploadStatus.SUCCESS -> {
					val overlay = photoOverlay

					// The animated path scales out progress, so it assumes progress is the
					// indicator on screen. The other three are hidden outright.
					if (animate) {
						error.visibility = View.GONE
						retry.visibility = View.GONE
						complete.visibility = View.GONE

						val hideProgressSet = AnimationUtils.createScaleOut(progress)
						val showCompleteSet = AnimationUtils.createScaleIn(complete)
						val hideCompleteSet = AnimationUtils.createScaleOut(complete)
						val hideOverlaySet = ObjectAnimator.ofFloat(overlay, View.ALPHA, 1.0f, 0.0f)

						// The check mark and the overlay fade out together after a short pause
						val animatorSet = AnimatorSet()
						hideCompleteSet.startDelay = 1000L
						hideCompleteSet.playTogether(hideOverlaySet)
						animatorSet.playSequentially(hideProgressSet, showCompleteSet, hideCompleteSet)
						animatorSet.start()
					} else {
						// resetViews restores every indicator's scale and the overlay alpha before
						// the final state is applied.
						this@PhotoViewHolder.resetViews()
						overlay.alpha = 0.0f
					}
				}

				SecondPhotoUploadStatus.ERROR -> {

					if (animate) {
						error.visibility = View.GONE
						retry.visibility = View.GONE
						complete.visibility = View.GONE

						val hideProgressSet = AnimationUtils.createScaleOut(progress)
						val showErrorSet = AnimationUtils.createScaleIn(error)

						val set = AnimatorSet()
						set.playSequentially(hideProgressSet, showErrorSet)
						set.start()
					} else {
						this@PhotoViewHolder.resetViews()
						error.visibility = View.VISIBLE
					}
				}

				SecondPhotoUploadStatus.RETRY -> {
					if (animate) {
						error.visibility = View.GONE
						retry.visibility = View.GONE
						complete.visibility = View.GONE

						val hideProgressSet = AnimationUtils.createScaleOut(progress)
						val showRetrySet = AnimationUtils.createScaleIn(retry)

						val set = AnimatorSet()
						set.playSequentially(hideProgressSet, showRetrySet)
						set.start()
					} else {
						this@PhotoViewHolder.resetViews()
						retry.visibility = View.VISIBLE
					}
				}

				SecondPhotoUploadStatus.LOADING -> {
					if (animate) {
						// Hide whichever indicator is currently shown
						val from = when {
							// The check runs in order: retry, then error, with the check mark as
							// fallback. If none is visible, for example a LOADING payload while
							// already loading, complete is still the view scaled out.
							retry.visibility == View.VISIBLE -> retry
							error.visibility == View.VISIBLE -> error
							else -> complete
						}

						// These are hidden only after the choice above, because that choice reads
						// their visibility.
						error.visibility = View.GONE
						retry.visibility = View.GONE
						complete.visibility = View.GONE

						val hideFromSet = AnimationUtils.createScaleOut(from)
						val showProgressSet = AnimationUtils.createScaleIn(progress)

						val set = AnimatorSet()
						set.playSequentially(hideFromSet, showProgressSet)
						set.start()
					} else {
						this@PhotoViewHolder.resetViews()
						progress.visibility = View.VISIBLE
					}
				}
			}
		}

		/**
		 * Returns the holder to a neutral state: all four indicators gone, each at scale 1, and
		 * the overlay opaque. Every non-animated bindStatus branch starts here, which undoes the
		 * overlay fade and any scale left on a recycled view.
		 */
		fun resetViews() {
			errorView.visibility = View.GONE
			retryView.visibility = View.GONE
			completeView.visibility = View.GONE
			progressView.visibility = View.GONE

			errorView.scaleX = 1.0f
			errorView.scaleY = 1.0f

			progressView.scaleX = 1.0f
			progressView.scaleY = 1.0f

			completeView.scaleX = 1.0f
			completeView.scaleY = 1.0f

			retryView.scaleX = 1.0f
			retryView.scaleY = 1.0f

			photoOverlay.alpha = 1.0f
		}

		/**
		 * Lets ActionClickListener, which holds only the holder, reach the listener and the upload
		 * list.
		 */
		fun getAdapter(): PhotoUploadAdapter {
			return this@PhotoUploadAdapter
		}
	}


	/**
	 * Implemented by the adapter's owner. Remove, retry and error taps arrive with the upload at
	 * the tapped row.
	 */
	interface PhotoUploadListener {
		fun onRemoveClick(upload: SecondPhotoUpload)
		fun onMoveStarted(holder: PhotoViewHolder)
		fun onRetryClick(upload: SecondPhotoUpload)
		fun onErrorClick(upload: SecondPhotoUpload)
	}
}
