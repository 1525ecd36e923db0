/*
 * Wraps the given text and type unchanged into an ItemSearch, without any lookup.
 */
package vc.ucic.search

class ArticleResolver {
    suspend fun getResolverResults(text: String, type: String): ItemSearch {
        return ItemSearch(text, type)
    }
}
