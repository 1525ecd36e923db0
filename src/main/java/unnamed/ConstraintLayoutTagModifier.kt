/*
 * Marks a Compose layout child with a tag and an id by serving as its own parent data, which a
 * constraint layout can read through ConstraintLayoutTagParentData.
 */
package unnamed

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutTagParentData

internal class ConstraintLayoutTagModifier(
    override val constraintLayoutTag: String,
    override val constraintLayoutId: String,
    inspectorInfo: InspectorInfo.() -> Unit
) : ParentDataModifier, ConstraintLayoutTagParentData, InspectorValueInfo(inspectorInfo) {
    /**
     * Ignores any parent data from earlier modifiers and returns itself, so the child's parent
     * data is this object.
     */
    override fun Density.modifyParentData(parentData: Any?) = this@ConstraintLayoutTagModifier

    /**
     * Equality and hash use only the tag, so two modifiers with the same tag but different ids are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? ConstraintLayoutTagModifier ?: return false
        return constraintLayoutTag == otherModifier.constraintLayoutTag
    }

    override fun hashCode(): Int = constraintLayoutTag.hashCode()

    override fun toString(): String = "ConstraintLayoutTag(id=${constraintLayoutTag})"
}
