@file:JvmName("UiUtils")

package by.dorrinix.catalog.util

import android.view.View

/**
 * Walks up the view hierarchy and returns the first parent whose class is exactly [classType].
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> findAncestor(view: View?, classType: Class<T>): T? {
    val ancestor = view?.parent

    return when {
        ancestor == null -> null
        // Exact class match; subclasses of classType are passed over.
        ancestor.javaClass == classType -> ancestor as T
        // Stops with null once the parent is not a View.
        ancestor is View -> findAncestor(ancestor, classType)
        else -> null
    }
}
