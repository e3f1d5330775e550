/*
 * Turns a Throwable into an error result through ErrorResultFactory, tagged with the boxed Boolean
 * class.
 */
package by.dorrinix.catalog.screen.product.pages.description

import results.ErrorResultFactory

val ErrorToBooleanMapper = { e: Throwable -> ErrorResultFactory.create(e, "it", e, Boolean::class.javaObjectType) }
