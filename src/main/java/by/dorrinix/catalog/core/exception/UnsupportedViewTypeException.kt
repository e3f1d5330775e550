/*
 * Signals a view type that is not handled and reports the integer type in the message.
 */
package by.dorrinix.catalog.core.exception

class UnsupportedViewTypeException(viewType: Int) :
    RuntimeException("View type is not supported:$viewType")
