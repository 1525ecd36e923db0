/*
 * Decides whether a layout's draw modifiers paint a solid fill over the layout by replaying them
 * on a probe canvas. Cheap structural checks come first: the layout is rejected when there is no
 * node chain, when any node delegates, when a draw node is not a background modifier, or when a
 * modifier carries an extra or does not cover the full layout size. Layouts that pass get a
 * CanvasDrawScope pointed at a SolidFillCanvas with the layout's density and layout direction.
 * Each draw node's draw is then invoked through a proxy ContentDrawScope, and the canvas reports
 * the answer. All Compose classes and methods are resolved lazily on first use and kept
 * afterwards.
 */
package com.posthog.android.replay

import androidx.compose.ui.draw.DrawBackgroundModifier
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import unnamed.SolidFillCanvas

/**
 * NONE means no locking: the first access computes the value, which is then kept.
 */
private val layoutNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) { layoutNodeType() }
private val drawModifierNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) { drawModifierNodeType() }
private val delegatingNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) { delegatingNodeType() }
private val backwardsCompatNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) { backwardsCompatNodeType() }
private val drawBackgroundModifierClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) { drawBackgroundModifierType() }
private val getElementMethod: Method by lazy(LazyThreadSafetyMode.NONE) { findGetElementMethod() }
private val getLayoutDirectionMethod: Method by lazy(LazyThreadSafetyMode.NONE) { findGetLayoutDirectionMethod() }
private val getDensityMethod: Method by lazy(LazyThreadSafetyMode.NONE) { findGetDensityMethod() }
private val drawMethod: Method by lazy(LazyThreadSafetyMode.NONE) { findDrawMethod() }

// Whether the layout's draw modifiers, replayed on a probe canvas, paint a solid fill over its
// full bounds.
fun LayoutInfo.paintsSolidFill(): Boolean {
    val nodeChain = nodeChain() ?: return false
    // Builds a list of every node from head to tail in chain order.
    val nodes = generateSequence(nodeChain.head.invoke(nodeChain.nodes.invoke(this))) {
        // The sequence ends when a node has no child.
        getChildNode(nodeChain, it)
    }.toList()

    // Legacy wrapped nodes count as draw nodes only when their element is a DrawModifier.
    val drawNodes = nodes.filter { isDrawModifier(it) }

    // Any delegating node in the chain rules out a solid fill.
    for (node in nodes) {
        // Delegating nodes are rejected outright; their delegates are not inspected.
        if (delegatingNodeClass.isInstance(node)) return false
    }

    // Only background modifiers may draw.
    if (drawNodes.isNotEmpty()) {
        for (node in drawNodes) {
            // Any draw node that is not a background modifier ends the check with false.
            if (!drawBackgroundModifierClass.isInstance(node)) return false
        }
    }

    // Every modifier must carry no extra and cover the layout's full size.
    val modifierInfo = modifierInfo
    for (info in modifierInfo) {
        // For a 100x50 layout, a modifier with null extra and coordinates of 100x50 passes, while
        // one of 100x40 returns false.
        val fullSize = info.extra == null && info.coordinates.size == IntSize(width, height)
        if (fullSize) continue
        return false
    }

    // The probe canvas has the layout's pixel size.
    val solidFillCanvas = SolidFillCanvas(width, height)
    // Density and layout direction are read from the layout node through reflection.
    val density = getDensityMethod.invoke(this) as Density
    val layoutDirection = getLayoutDirectionMethod.invoke(this) as LayoutDirection
    val drawScope = CanvasDrawScope()
    // The scope's draw params are saved here and written back once drawing is done.
    val saveDensity = drawScope.drawParams.density
    val saveLayoutDirection = drawScope.drawParams.layoutDirection
    val saveCanvas = drawScope.drawParams.canvas
    val saveSize = drawScope.drawParams.size
    drawScope.drawParams.density = density
    drawScope.drawParams.layoutDirection = layoutDirection
    drawScope.drawParams.canvas = solidFillCanvas
    // The scope size is taken from the probe canvas, so the draws cover exactly the layout's area.
    drawScope.drawParams.size = Size(solidFillCanvas.width().toFloat(), solidFillCanvas.height().toFloat())
    // Pairs with the restore after the draws, so canvas state changes made by a draw do not
    // outlast the loop.
    solidFillCanvas.save()
    val contentDrawScope = createContentDrawScope(drawScope)
    for (drawNode in drawNodes) {
        // Draw nodes run in chain order, the same order used to build the list.
        drawMethod.invoke(drawNode, contentDrawScope)
    }
    solidFillCanvas.restore()
    drawScope.drawParams.density = saveDensity
    drawScope.drawParams.layoutDirection = saveLayoutDirection
    drawScope.drawParams.canvas = saveCanvas
    drawScope.drawParams.size = saveSize

    // The canvas decides from everything that was drawn on it.
    return solidFillCanvas.isSolidFill()
}

private fun getChildNode(nodeChain: NodeChainAccess, node: Any): Any? = nodeChain.child.invoke(node)

// A ContentDrawScope that ignores its own methods and forwards the DrawScope ones to drawScope.
private fun createContentDrawScope(drawScope: DrawScope): ContentDrawScope {
    // Methods declared on ContentDrawScope itself, such as drawContent, return null here, so a
    // layout's own content is never painted. Every other method runs on drawScope.
    val proxy = Proxy.newProxyInstance(
        ContentDrawScope::class.java.classLoader,
        arrayOf(ContentDrawScope::class.java)
    ) { proxy, method, args ->
        if (method.declaringClass == ContentDrawScope::class.java) {
            // Methods declared by ContentDrawScope itself do nothing here.
            return@newProxyInstance null
        }
        try {
            // Forward everything else to the real draw scope.
            method.invoke(drawScope, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            // Unwrapping lets callers see the exception the draw scope threw rather than the
            // reflection wrapper.
            throw e.targetException
        }
    }
    return proxy as ContentDrawScope
}

private fun isDrawModifier(node: Any): Boolean {
    if (!drawModifierNodeClass.isInstance(node)) return false
    // Wrapped legacy modifiers only count when their element is a DrawModifier.
    if (!backwardsCompatNodeClass.isInstance(node)) return true
    // getElement returns the legacy modifier that the compat node wraps.
    return getElementMethod.invoke(node) is DrawModifier
}

private fun layoutNodeType() = LayoutNode::class.java
private fun delegatingNodeType() = DelegatingNode::class.java
private fun backwardsCompatNodeType() = BackwardsCompatNode::class.java
private fun drawBackgroundModifierType() = DrawBackgroundModifier::class.java
private fun drawModifierNodeType() = DrawModifierNode::class.java

/**
 * draw takes a ContentDrawScope, which is why a proxy scope is built for it.
 */
private fun findDrawMethod(): Method = drawModifierNodeClass.getMethod("draw", ContentDrawScope::class.java)
private fun findGetElementMethod(): Method = backwardsCompatNodeClass.getMethod("getElement")
private fun findGetLayoutDirectionMethod(): Method = layoutNodeClass.getMethod("getLayoutDirection")
private fun findGetDensityMethod(): Method = layoutNodeClass.getMethod("getDensity")
