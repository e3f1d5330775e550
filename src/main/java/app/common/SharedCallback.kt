/*
 * Declares a marker interface that only extends filter.ProductOrderView and adds nothing of its
 * own.
 */
package app.common

interface SharedCallback : filter.ProductOrderView
