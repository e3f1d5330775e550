package repository

/**
 * The array filter screens' shared object, one per Koin application (ShopModules registers it as
 * a single, FilterArrayStateFactory builds it). The array presenters take it in their constructors
 * and keep it; they read nothing from it.
 */
class SchemaRepository
