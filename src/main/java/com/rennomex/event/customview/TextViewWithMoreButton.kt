package com.rennomex.event.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The source card's text (the event_source_info_item layout's eventText); the card sets its text
 * as on any TextView.
 */
class TextViewWithMoreButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
