/*
 * Creates extras seeded through putAll from another CreationExtras, or from Empty2 when none is
 * given.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(CreationExtras.Empty2)

    init {
        extras.putAll(initialExtras.extras)
    }

}
