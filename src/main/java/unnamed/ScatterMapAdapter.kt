/*
 * Exposes a MutableScatterMap through the standard MutableMap interface, built on
 * AbstractScatterMap over the same map; writes and the entries, keys and values collections all
 * act on that wrapped map.
 */
package unnamed

import androidx.collection.MutableEntries
import androidx.collection.MutableKeys
import androidx.collection.MutableScatterMap
import androidx.collection.MutableValues

class ScatterMapAdapter<K, V> internal constructor(
    private val map: MutableScatterMap<K, V>
) : AbstractScatterMap<K, V>(map), MutableMap<K, V> {

    /**
     * Each view is built on first access and then reused, so repeated calls return the same
     * object.
     */
    private var entrySetView: MutableEntries<K, V>? = null
    private var keySetView: MutableKeys<K, V>? = null
    private var valuesView: MutableValues<K, V>? = null

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = entrySetView ?: MutableEntries(map).also { entrySetView = it }

    override val keys: MutableSet<K>
        get() = keySetView ?: MutableKeys(map).also { keySetView = it }

    override val values: MutableCollection<V>
        get() = valuesView ?: MutableValues(map).also { valuesView = it }

    override fun clear() = map.clear()

    override fun put(key: K, value: V): V? = map.put(key, value)

    /**
     * Copies entries one at a time; a key already present has its value replaced.
     */
    override fun putAll(from: Map<out K, V>) {
        for ((key, value) in from) {
            map[key] = value
        }
    }

    override fun remove(key: K): V? = map.remove(key)
}
