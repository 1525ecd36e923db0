/*
 * Names the five search kinds, from ALL through SOURCE.
 */
package vc.ucic.navigation

enum class SearchType {
    ALL,
    TOPIC,
    PLACE,
    PERSON,
    SOURCE
}
