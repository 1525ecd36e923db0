/*
 * Declares two named drag anchor positions, Center and End.
 */
package com.rennomex.multiplatform.ui.compose.alerts

enum class DragAnchors { Center, End }
