/*
 * Declares no members; being open, it can be subclassed.
 */
package by.dorrinix.catalog.core.actions

open class ActionsProvider {
}
