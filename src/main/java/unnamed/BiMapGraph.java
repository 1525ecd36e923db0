/*
 * Stores node-to-edge connections in two edge-to-node bidirectional maps, one per direction, and
 * passes them with a count to EdgeMapConnections. create starts with two mutable maps of initial
 * capacity 2 and a count of 0. copyOf snapshots the given maps into immutable ones. Node views
 * come from each map's value set, and incident edges come from the inverse of the second map.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class BiMapGraph<N, E> extends EdgeMapConnections<N, E> {
    public BiMapGraph(Map<E, N> map, Map<E, N> map2, int i) {
        super(map, map2, i);
    }

    public static <N, E> BiMapGraph<N, E> create() {
        return new BiMapGraph<>(HashBiMap.create(2), HashBiMap.create(2), 0);
    }

    public static <N, E> BiMapGraph<N, E> copyOf(Map<E, N> map, Map<E, N> map2, int i) {
        // ImmutableBiMap.copyOf rejects two edges that map to the same node, so the maps passed in
        // must already have unique values.
        return new BiMapGraph<>(ImmutableBiMap.copyOf(map), ImmutableBiMap.copyOf(map2), i);
    }

    @Override
    public Set<N> getSecondNodes() {
        return Collections.unmodifiableSet(((BiMap) this.secondEdges).values());
    }

    @Override
    public Set<N> getFirstNodes() {
        return Collections.unmodifiableSet(((BiMap) this.firstEdges).values());
    }

    @Override
    public Set<E> getIncidentEdges(N n) {
        return new EdgesToNodeSet<>(((BiMap) this.secondEdges).inverse(), n);
    }
}
