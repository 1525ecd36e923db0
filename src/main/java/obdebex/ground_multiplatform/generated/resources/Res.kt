/*
 * Res is the root namespace that the font and plurals extensions attach to, plus path helpers.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  /**
   * These nested objects hold no members and only act as receivers for extension properties.
   */
  object array

  object font

  object string

  object plurals

  object drawable

  /**
   * Both helpers prefix the path with the same composeResources directory that the create
   * functions use.
   */
  fun getUri(path: String): String = getResourceUri("composeResources/obdebex.ground_multiplatform.generated.resources/$path")

  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/obdebex.ground_multiplatform.generated.resources/$path")
}
