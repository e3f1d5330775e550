/*
 * Signals an invalid position and puts the offending value in the message.
 */
package by.dorrinix.catalog.core.exception

class IllegalPositionException(position: Int) :
    IllegalStateException("Illegal position:$position")
