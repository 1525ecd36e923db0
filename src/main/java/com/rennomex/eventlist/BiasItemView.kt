/*
 * A LinearLayout that reports a hit rectangle 8 dp taller at both top and bottom, so code that
 * tests touches against getHitRect accepts touches just outside its bounds.
 */
package com.rennomex.eventlist

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

import vc.ucic.helper.ScreenHelper

class BiasItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  override fun getHitRect(r: Rect?) {
    super.getHitRect(r)
    if (r == null) return

    // Expand hit rectangle vertically
    r.top -= ScreenHelper.dpToPx(8)
    r.bottom += ScreenHelper.dpToPx(8)
  }
}
