/*
 * Field-free marker; with no equals override, two separate instances always differ.
 */
package by.dorrinix.catalog.core.event

class ComparisonClearEvent
