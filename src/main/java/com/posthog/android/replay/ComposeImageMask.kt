/*
 * Walks a Compose layout tree from a root and appends to the caller's list the window rectangles
 * of modifiers that hold a Painter worth masking, meaning any Painter except vector, color and
 * brush painters. Layouts in the unmasked set and layouts that are not placed are skipped along
 * with their whole subtrees. Children and the modifier node chain are reached through reflected
 * accessors. Each accessor is found by trying a list of names, and the result is cached in
 * top-level state, so the first successful lookup is reused on every later call. For each layout,
 * the node chain is walked in step with getModifierInfo, so each modifier and its matching node
 * are tested together.
 */
package com.posthog.android.replay

import android.graphics.Rect
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.boundsInWindow
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import unnamed.InternalLog

// Collects the window bounds of placed modifiers that draw a maskable Painter, skipping the
// given layouts together with their subtrees.
fun collectComposeImageRects(
    root: LayoutInfo,
    unmaskedLayouts: Set<LayoutInfo>,
    rects: MutableList<Rect>
) {
    // This method is resolved from root's class but is invoked on every layout in the tree.
    val getChildren = findChildrenMethod(root)
    // Null when the runtime has no node chain accessor; painters are then looked for only on the
    // modifier objects.
    val nodeChain = root.nodeChain()

    val queue = ArrayDeque<LayoutInfo>()
    queue.addLast(root)

    while (queue.isNotEmpty()) {
        // Taking from the same end that children are added to makes this a depth-first walk. A
        // skipped layout never adds its children, so its whole subtree is left out.
        val layoutInfo = queue.removeLast()
        if (layoutInfo in unmaskedLayouts) continue
        if (!layoutInfo.isPlaced) continue

        collectPaintedRects(layoutInfo, nodeChain, rects)
        // Entries of the children list that are not LayoutInfo are dropped.
        for (child in getChildren.invoke(layoutInfo) as List<*>) {
            (child as? LayoutInfo)?.let { queue.addLast(it) }
        }
    }
}

private fun collectPaintedRects(
    layoutInfo: LayoutInfo,
    nodeChain: NodeChainAccess?,
    rects: MutableList<Rect>
) {
    // Walk the modifier node chain in step with modifierInfo.
    var node = nodeChain?.let { it.head.invoke(it.nodes.invoke(layoutInfo)) }

    // The node advances one step per modifier, so the n-th modifier is checked together with the
    // n-th node from the head.
    for (info in layoutInfo.getModifierInfo()) {
        // If a chain exists but runs out early, the pairing is lost, so this layout stops. Any
        // rects already added for it stay in the list.
        if (nodeChain != null && node == null) {
            InternalLog.error("Compose modifier node chain is shorter than its modifiers")
            return
        }
        if (info.modifier.hasPainterField() || node?.hasPainterField() == true) {
            val coordinates = info.coordinates
            if (coordinates.isAttached) {
                val bounds = coordinates.boundsInWindow()
                // Empty bounds add nothing.
                if (bounds.width > 0 && bounds.height > 0) {
                    // toInt truncates toward zero, so bounds of 10.7..20.9 become the Rect 10..20.
                    rects.add(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
                }
            }
        }
        // node is non-null here whenever nodeChain is non-null, because a null node returned
        // above.
        node = nodeChain?.child?.invoke(node)
    }
}

// The accessor names vary, so resolve whichever one exists.
private val childrenMethodNames = listOf("getChildren\$ui", "getChildren\$ui_release", "getChildrenInfo")
/**
 * Names in each list are tried in order, and the first public method found wins.
 */
private val nodesMethodNames = listOf("getNodes\$ui", "getNodes\$ui_release")
private val headMethodNames = listOf("getHead\$ui", "getHead\$ui_release")
private val childMethodNames = listOf("getChild\$ui", "getChild\$ui_release")

/**
 * Set on first use and never cleared, whatever the class of later layouts.
 */
private var cachedChildrenMethod: Method? = null

private fun findChildrenMethod(layoutInfo: LayoutInfo): Method =
    cachedChildrenMethod ?: findMethodOrThrow(layoutInfo.javaClass, childrenMethodNames)
        .also { cachedChildrenMethod = it }

// Resolved once. Null means the layout has no node chain accessor and Modifier.Node is absent.
private var nodeChainResolved = false
/**
 * nodeChainResolved is kept separately so that a null result is cached too and not looked up
 * again.
 */
private var cachedNodeChain: NodeChainAccess? = null

/**
 * Only the receiver's class at the first successful call decides the result.
 */
fun LayoutInfo.nodeChain(): NodeChainAccess? {
    if (!nodeChainResolved) {
        cachedNodeChain = resolveNodeChain(javaClass)
        nodeChainResolved = true
    }
    return cachedNodeChain
}

/**
 * Each accessor is looked up on the return type of the one before it: nodes is found on the layout
 * class, head on the type nodes returns, and child on the type head returns.
 */
private fun resolveNodeChain(layoutNodeClass: Class<*>): NodeChainAccess? {
    val nodesMethod = findMethodOrNull(layoutNodeClass, nodesMethodNames)
    if (nodesMethod == null) {
        // A missing accessor is only accepted when Modifier.Node is not on the classpath.
        if (isModifierNodeAvailable()) {
            // This propagates out of nodeChain() before nodeChainResolved is set, so every later
            // call tries again and throws again.
            throw NoSuchMethodException("${layoutNodeClass.name} has none of $nodesMethodNames")
        }
        return null
    }
    val headMethod = findMethodOrThrow(nodesMethod.returnType, headMethodNames)
    return NodeChainAccess(
        nodesMethod,
        headMethod,
        findMethodOrThrow(headMethod.returnType, childMethodNames)
    )
}

private fun isModifierNodeAvailable(): Boolean = try {
    // Touching the class literal loads the class, which throws NoClassDefFoundError when it is
    // missing.
    androidx.compose.ui.Modifier.Node::class.java
    true
} catch (e: NoClassDefFoundError) {
    false
}

private fun findMethodOrThrow(owner: Class<*>, names: List<String>): Method =
    findMethodOrNull(owner, names) ?: throw NoSuchMethodException("${owner.name} has none of $names")

/**
 * getMethod only finds public methods with no parameters, including inherited ones.
 */
private fun findMethodOrNull(owner: Class<*>, names: List<String>): Method? {
    for (name in names) {
        try {
            return owner.getMethod(name)
        } catch (e: NoSuchMethodException) {
            // keep scanning the other names
        }
    }
    return null
}

/**
 * Uses the same cached children accessor as the tree walk.
 */
fun LayoutInfo.hasChildLayouts(): Boolean =
    (findChildrenMethod(this).invoke(this) as List<*>).isNotEmpty()

/**
 * Keyed by runtime class, so each class's fields are scanned only once.
 */
private val painterFieldCache = HashMap<Class<*>, List<Field>>()

// Whether any non-static Painter field of this object holds a painter that should be masked.
private fun Any.hasPainterField(): Boolean {
    // Scans the class and every superclass, keeping instance fields whose declared type is Painter
    // or a subtype, and makes them accessible for the reads below.
    val painterFields = painterFieldCache.getOrPut(javaClass) {
        generateSequence(javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && Painter::class.java.isAssignableFrom(it.type) }
            .onEach { it.isAccessible = true }
            .toList()
    }
    // Reads each cached field from this object, and a field holding null counts as not masking.
    return painterFields.any { (it[this] as? Painter).isMaskingPainter() }
}

// Vector, color and brush painters are not masked.
private fun Painter?.isMaskingPainter(): Boolean = when (this) {
    // BrushPainter is recognised by its class name rather than by an instanceof check.
    null -> false
    is VectorPainter -> false
    is ColorPainter -> false
    else -> javaClass.name != "androidx.compose.ui.graphics.painter.BrushPainter"
}
