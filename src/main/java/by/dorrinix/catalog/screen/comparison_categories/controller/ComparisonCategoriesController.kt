/*
 * Builds the Epoxy rows of comparison schemas and tracks which ones the user has checked. setData
 * loads a plain list and clears the selection, while setDeleteList loads a list with check boxes
 * shown. Check changes from each row go through updateSelectedList, which reports the count and
 * select-all state to the listener and rebuilds the models. The nested decoration draws a shadow
 * divider for each visible row.
 */
package by.dorrinix.catalog.screen.comparison_categories.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comparison.view.ComparisonSchemaModel
import app.comparison.view.ComparisonSchemaModel_
import app.zalnenor.ZalneNor
import androidx.collection.ArraySet
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import price.util.PriceUtils

/**
 * The listener is optional, and each callback is skipped while it is null.
 */
class ComparisonCategoriesController(private var listener: ComparisonCategoriesController.ComparisonCategoriesListener?) :
	EpoxyController() {
	private val comparisonList: ArrayList<ZalneNor> = ArrayList<ZalneNor>()
	/**
	 * Because this is a set, checking the same schema twice keeps one entry, and lookups use
	 * ZalneNor's equality.
	 */
	private val selectedList = ArraySet<ZalneNor>()
	/**
	 * When true, each row shows its check box.
	 */
	private var deleteActivate = false

	private fun updateSelectedList(category: ZalneNor, isSelect: Boolean) {
		if (isSelect) selectedList.add(category)
		else selectedList.remove(category)
		// All rows count as selected when the sizes match, for example 3 checked of 3 shown.
		listener?.onSelectAllStateChanged(selectedList.size == comparisonList.size)
		listener?.onSelectedCountChanged(selectedList.size)
		requestModelBuild()
	}

	override fun buildModels() {
		for (item in comparisonList) {
			val model = ComparisonSchemaModel_()
			// Ids come from the title, so two schemas with the same title would share an id.
			model.id(item.title)
			model.schema(item)
			// Check state is read from selectedList on each build, so rows follow selection
			// changes after requestModelBuild.
			model.checked(selectedList.contains(item))
			model.showCheck(deleteActivate)
			model.listener(object : ComparisonSchemaModel.ComparisonSchemaListener {
					// Passes the row's path and items to the listener, with the items cast to a
					// list of strings.
					override fun onSchemaSelected(categoryPath: String?, shortItems: ArrayList<*>?) {
						// The schema's tags: the keys of the products compared in it.
						if (listener != null) listener!!.onCategoryItemsSelected(categoryPath, shortItems as ArrayList<String>?)
					}

					override fun onSchemaCheckChanged(title: ZalneNor?, isSelected: Boolean) {
						updateSelectedList(title!!, isSelected)
					}
				})
			add(model)
		}
	}

	/**
	 * Unlike updateSelectedList, this does not call onSelectAllStateChanged.
	 */
	fun clearAllSelectedCategories() {
		selectedList.clear()
		listener?.onSelectedCountChanged(selectedList.size)
		requestModelBuild()
	}

	/**
	 * Returns selectedList itself, so callers see later selection changes in the set they hold.
	 */
	val listForDelete: Set<ZalneNor?>
		get() = selectedList

	/**
	 * Replaces the selection with every shown schema, but like clearing it skips
	 * onSelectAllStateChanged.
	 */
	fun selectAllCategories() {
		selectedList.clear()
		selectedList.addAll(comparisonList)
		listener?.onSelectedCountChanged(selectedList.size)
		requestModelBuild()
	}

	fun setData(data: List<ZalneNor>) {
		// Leaves delete mode and empties the selection, so no checked entry from the previous list
		// remains.
		deleteActivate = false
		PriceUtils.replaceAll(data, comparisonList)
		selectedList.clear()
		requestModelBuild()
	}

	fun setDeleteList(list: List<ZalneNor>) {
		// Unlike setData, this keeps the current selection.
		deleteActivate = true
		PriceUtils.replaceAll(list, comparisonList)
		requestModelBuild()
	}

	interface ComparisonCategoriesListener {
		fun onCategoryItemsSelected(categoryPath: String?, shortItems: ArrayList<String>?)
		fun onSelectedCountChanged(selectedCount: Int)
		fun onSelectAllStateChanged(isSelectedAll: Boolean)
	}

	class ComparisonItemDecoration(context: Context) : ShadowDividerDecoration(context) {
		override fun getItemOffsets(
			outRect: Rect,
			view: View,
			parent: RecyclerView,
			state: RecyclerView.State
		) {
			super.getItemOffsets(outRect, view, parent, state)
			this.setOffsets(0, 0, SPACING_SMALL)
		}

		override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
			super.onDraw(c, parent, state)
			// Only the children RecyclerView currently holds are visited, so dividers are drawn
			// just for rows on screen.
			for (child in (0 until parent.childCount).map { parent.getChildAt(it) }) {
				drawDivider(c, child!!)
			}
		}
	}
}
