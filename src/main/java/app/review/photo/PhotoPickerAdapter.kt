/*
 * RecyclerView adapter that shows photos and lets the user select them by tapping. Selection is a
 * set of positions into photoFiles, seeded from chosenPhotoFiles at construction. A tap on a
 * holder toggles its position, asking the listener before adding one, and rebinds that item so its
 * foreground overlay shows or hides. selectedPhotoFiles maps the positions back to files on each
 * read.
 */
package app.review.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import media.PhotoFile
import price.util.PriceUtils

class PhotoPickerAdapter(
	context: Context,
	private val photoFiles: List<PhotoFile>,
	chosenPhotoFiles: List<PhotoFile>,
	private val listener: PhotoSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	val inflater = LayoutInflater.from(context)

	/**
	 * Holds indexes into photoFiles; a HashSet keeps no tap order, so selectedPhotoFiles is not
	 * returned in the order of selection.
	 */
	private val selectedPositions: HashSet<Int> = HashSet()

	val selectedPhotoFiles: ArrayList<PhotoFile>
		get() {
			val result = ArrayList<PhotoFile>(selectedPositions.size)

			for (selectedPosition in selectedPositions) {
				result.add(photoFiles[selectedPosition])
			}

			return result
		}

	init {
		for (chosenPhotoFile in chosenPhotoFiles) {
			// indexOf matches with equals, so a chosen file missing from photoFiles gives -1 and
			// is skipped, and duplicates match only their first index.
			val chosenPosition = photoFiles.indexOf(chosenPhotoFile)
			if (chosenPosition >= 0) {
				selectedPositions.add(chosenPosition)
			}
		}
	}

	inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		val photoView: ImageView = view.findViewById<ImageView>(R.id.photo)
		val foregroundView = view.findViewById<View>(R.id.foreground_photo)

		init {
			view.findViewById<View>(R.id.photo).setOnClickListener(PhotoSelectionClickListener(this))
			view.findViewById<View>(R.id.foreground_photo).setOnClickListener(PhotoSelectionClickListener(this))
		}

		fun toggleSelection() {
			val adapterPosition = adapterPosition
			val isSelected = selectedPositions.contains(adapterPosition)

			if (isSelected) {
				selectedPositions.remove(adapterPosition)

				// Rebinds only this item so onBindViewHolder updates its overlay.
				notifyItemChanged(adapterPosition)
			} else if (listener.canSelectMore()) {
				selectedPositions.add(adapterPosition)

				notifyItemChanged(adapterPosition)
			}
		}
	}

	override fun getItemCount(): Int {
		return photoFiles.size
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val photoFile = photoFiles[position]
		val viewHolder = viewHolder as PhotoViewHolder

		PriceUtils
			.getGlideImageLoader(viewHolder.itemView.context)
			.load(photoFile.uri)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.dontAnimate()
			.centerCrop()
			.into(viewHolder.photoView)

		val isChecked = selectedPositions.contains(position)
		viewHolder.foregroundView.visibility = if (isChecked) View.VISIBLE else View.GONE
	}

	override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
		return PhotoViewHolder(inflater.inflate(R.layout.view_picker_photo, parent, false))
	}

	interface PhotoSelectionListener {

		fun canSelectMore(): Boolean
	}

}
