/*
 * Receives the host screen's back and next button clicks for one step.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

interface CardStepSubscriber {
    fun onNextPressed()
    fun onBackPressed()
}
