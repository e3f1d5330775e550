/*
 * A Throwable with no message that gathers several failures into one errors list.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

class MissingBornListDataException(val errors: List<Throwable>) : Throwable()
