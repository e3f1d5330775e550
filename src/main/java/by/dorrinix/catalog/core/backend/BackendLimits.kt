/*
 * Collects paging constants: default page sizes and page bounds at top level, and per-feature
 * minimum pages and page limits in nested objects.
 */
package by.dorrinix.catalog.core.backend

object BackendLimits {

    const val PAGE_SIZE_DEFAULT = 20
    const val PAGE_SIZE_SECOND = 10
    /**
     * A minimum of 1 means pages are counted from one, here and in the nested objects.
     */
    const val PAGE_MINIMUM = 1
    const val PAGE_LIMIT = 30

    object Comment {

        const val PAGE_MINIMUM = 1
        const val PAGE_LIMIT = 100

    }

    object Reviews {

        const val PAGE_MINIMUM = 1
        const val PAGE_LIMIT = 30

    }

    object Orders {

        const val PAGE_LIMIT = 50

    }

    object City {

        const val PAGE_MINIMUM = 1
        const val PAGE_LIMIT = 20

    }

    object Proposal {

        const val PAGE_MINIMUM = 1
        const val PAGE_MAX_LIMIT = 1000

    }

    object UserOfferTasks {

        const val PAGE_LIMIT = 30

    }

    object TasksFromFilter {

        const val PAGE_LIMIT = 30

    }

}
