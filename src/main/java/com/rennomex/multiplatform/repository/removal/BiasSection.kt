/*
 * Groups personalized sources into one list; data-class equality compares the whole list.
 */
package com.rennomex.multiplatform.repository.removal

data class BiasSection(val sources: List<PersonalizedSource>)
