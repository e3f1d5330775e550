/*
 * A marker with no members, implemented by the carousel, product and schema element classes.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

interface WidgetElement
