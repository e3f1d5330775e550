package extensions

import by.dorrinix.catalog.core.backend.entity.user.UserAddress

/**
 * Two saved addresses are the same address when they carry the same id; an address without an id
 * (not saved yet) or a missing one matches nothing.
 */
fun isSameAddress(first: UserAddress?, second: UserAddress?): Boolean =
    first?.id != null && first.id == second?.id
