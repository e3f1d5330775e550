/*
 * Signals use before initialization and names the object's runtime class in the message.
 */
package by.dorrinix.catalog.core.exception

class InitializeException(any: Any) :
    RuntimeException("Initialize ${any.javaClass.simpleName} before using.")
