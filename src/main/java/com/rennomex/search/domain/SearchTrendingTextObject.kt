/*
 * Type with no fields or methods, carrying no state.
 */
package com.rennomex.search.domain

class SearchTrendingTextObject
