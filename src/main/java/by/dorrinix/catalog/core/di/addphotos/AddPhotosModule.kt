/*
 * Empty class; the add-photos presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.addphotos

class AddPhotosModule
