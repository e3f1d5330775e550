/*
 * Supplies one classifier row: createNewHolder makes a fresh NavigationClassifierHolder, and the
 * chained setters fill the classifier and click listener fields of NavigationClassifierModel.
 */
package models

import android.view.ViewParent
import app.navigation.view.NavigationClassifierModel
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier

/**
 * One classifier row of the classifiers list (view_classifier), with setters for the controller.
 */
class ClassifierModel_ : NavigationClassifierModel() {

    override fun createNewHolder(parent: ViewParent): NavigationClassifierHolder = NavigationClassifierHolder()

    fun setClassifier(classifier: NavigationClassifier): ClassifierModel_ = apply {
        // onMutation runs before each write, so Epoxy can catch a change made after the model was
        // added to a controller.
        onMutation()
        this.classifier = classifier
    }

    fun setListener(listener: ClassifierClickListener?): ClassifierModel_ = apply {
        onMutation()
        this.clickListener = listener
    }
}
