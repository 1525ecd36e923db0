/*
 * Resources compare equal by path alone, across subclasses, with matching hash codes.
 */
package org.jetbrains.compose.resources

internal abstract class AbstractResourceImpl(
    val path: String
): Resource {
    override fun equals(other: Any?): Boolean = path == (other as? AbstractResourceImpl)?.path

    override fun hashCode(): Int = path.hashCode()
}
