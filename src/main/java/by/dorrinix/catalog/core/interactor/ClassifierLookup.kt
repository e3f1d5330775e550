/*
 * Finds the first element of a navigation response whose id matches the given navigation element's
 * category id, ignoring case, and emits it as a one-item Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import io.reactivex.Observable

class ClassifierLookup(private val navigationElement: NavigationElement) :
    (NavigationResponse) -> Observable<NavigationClassifier?> {
    override fun invoke(navigationClassifiers: NavigationResponse): Observable<NavigationClassifier?> {
        // The sequence is lazy and the return inside forEach exits invoke at the first match, so
        // later matches are never checked.
        navigationClassifiers.elements?.let { it ->
            it
                .asSequence()
                .filter { element ->
                    element.id.equals(navigationElement.categoryUrls?.categoryId, ignoreCase = true)
                }
                .forEach { element -> return Observable.just(element) }

        }
        // Reached when elements is null or nothing matches; the exception is thrown directly from
        // invoke rather than emitted as an Observable error.
        throw IllegalStateException("Navigation classifier can't be found by id:" + navigationElement.categoryUrls?.categoryId)
    }
}
