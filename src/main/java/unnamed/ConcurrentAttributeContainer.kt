/*
 * Stores attributes in a ConcurrentHashMap so several threads can read and insert them.
 */
package unnamed

import io.ktor.util.AttributeKey

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentAttributeContainer : AttributeContainer() {
    override val attributes: ConcurrentHashMap<AttributeKey<*>, Any> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T =
        (attributes[key] as T?) ?: run {
            // Racing callers may each run block. putIfAbsent keeps the first stored value, and a
            // caller that loses the race returns that value instead of its own.
            val value = block()
            (attributes.putIfAbsent(key, value) as T?) ?: value
        }
}
