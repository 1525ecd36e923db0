/*
 * Compound view that inflates its own button layout when constructed and offers setters for the
 * label resource and the color of its inner text view.
 */
package com.rennomex.event.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rennomex.event.R

class SortSimpleButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * text is a string resource id. Each call looks buttonText up again, and !! throws if the
     * inflated layout lacks that id.
     */
    fun setButtonProperties(text: Int) {
        findViewById<TextView>(R.id.buttonText)!!.setText(text)
    }

    fun setTextColor(color: Int) {
        findViewById<TextView>(R.id.buttonText)!!.setTextColor(color)
    }

    /**
     * Attaching the inflated layout to this view at construction means buttonText can be found by
     * any later setter call.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.sort_simple_button, this, true)

    }
}
