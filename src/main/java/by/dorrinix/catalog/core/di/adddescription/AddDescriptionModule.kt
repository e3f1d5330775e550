/*
 * Empty class; the add-description presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.adddescription

class AddDescriptionModule
