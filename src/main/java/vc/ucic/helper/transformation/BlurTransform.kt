package vc.ucic.helper.transformation

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that returns a blurred copy of the loaded image; the RenderScript context
 * is created once per instance and reused for every transform call.
 */
internal class BlurTransform(context: Context) : Transformation {
    val rs: RenderScript = RenderScript.create(context)

    override fun transform(bitmap: Bitmap): Bitmap {
        // Create another bitmap that will hold the results of the filter.
        val blurredBitmap: Bitmap =
            bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // Allocate memory for Renderscript to work with
        val input = Allocation.createFromBitmap(
            rs,
            blurredBitmap,
            Allocation.MipmapControl.MIPMAP_FULL,
            Allocation.USAGE_SHARED
        )

        // Output shares the input's type, so it has the same size and pixel format and can be
        // copied back into blurredBitmap.
        val output = Allocation.createTyped(rs, input.type)

        // Load up an instance of the specific script that we want to use.
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)

        // Set the blur radius
        script.setRadius(25f)

        // Start the ScriptIntrinsicBlur
        script.forEach(output)

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap)
        input.destroy()
        output.destroy()
        script.destroy()

        // Picasso requires the source to be recycled when a different bitmap is returned; the copy
        // above is always a new bitmap.
        bitmap.recycle()
        return blurredBitmap
    }

    /**
     * Picasso uses this key for caching; the radius is fixed at 25, so one constant key is enough.
     */
    override fun key(): String {
        return "vc.ucic.helper.transformation.BlurTransform"
    }
}
