/*
 * Holds only a nested runtime exception type for external parse errors.
 */
package by.dorrinix.catalog.screen.router

class RouterViewModel {
	class ExternalParseErrorException : RuntimeException()
}
