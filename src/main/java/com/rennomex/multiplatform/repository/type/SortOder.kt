/*
 * Lists sort orders, where time, name and factuality come in ascending and descending forms.
 */
package com.rennomex.multiplatform.repository.type

enum class SortOder {
    BIAS,
    TIME_ASC,
    TIME_DESC,
    NAME_ASC,
    NAME_DESC,
    LOCATION,
    FACTUALITY_ASC,
    FACTUALITY_DESC,
    SUGGESTED,
    LOCALITY,
    UNKNOWN
}
