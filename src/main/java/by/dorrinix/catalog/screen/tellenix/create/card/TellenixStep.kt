/*
 * Ordered card-creation steps, passed to showContent as the current step.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

enum class TellenixStep {
    FIRST,
    SECOND,
    THIRD
}
