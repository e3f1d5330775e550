package model.items

/**
 * An element of a filter's array list: a header (TypedItem) or a choice (KeyTitleItem). Callers
 * tell them apart with `is`.
 */
interface ArrayItem
