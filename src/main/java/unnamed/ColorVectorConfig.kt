package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

/** Draws the vector node it is mapped to with a solid [color]; every other property is kept. */
class ColorVectorConfig(private val color: Color) : VectorConfig {
    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrDefault(property: VectorProperty<T>, defaultValue: T): T =
        if (property is VectorProperty.Fill) SolidColor(color) as T else defaultValue
}
