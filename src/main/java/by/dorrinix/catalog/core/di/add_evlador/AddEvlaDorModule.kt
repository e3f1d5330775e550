/*
 * Empty class; the AddEvlaDorPresenter factory only null-checks an instance of it.
 */
package by.dorrinix.catalog.core.di.add_evlador

class AddEvlaDorModule
