/*
 * Inflates the subscription dialog layout into itself. After setup is called it shows styled title
 * and description texts and sends taps on the cancel and subscribe buttons to a
 * SubscriptionDialogActionListener. The subscribe button is shown only when isGmsAvailable reports
 * true.
 */
package com.rennomex.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rennomex.listener.SubscriptionDialogActionListener
import vc.ucic.uciccore.R
import vc.ucic.util.isGmsAvailable
import vc.ucic.utils.StyledText

class SubscriptionDialogCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so this layout becomes the parent of the inflated views and the
        // findViewById calls in setup can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_subscription_dialog, this, true)
    }

    /**
     * Call this after construction. Each !! throws if the layout lacks that id. A null title
     * leaves the layout's own title text in place.
     */
    fun setup(title: String? = null, description: String, listener: SubscriptionDialogActionListener) {
        findViewById<TextView>(R.id.description)!!.text = StyledText(description)
        if (title != null) {
            findViewById<TextView>(R.id.title)!!.text = StyledText(title)
        }
        findViewById<View>(R.id.dialogCancel)!!.setOnClickListener { onCancelClick(listener, it) }
        findViewById<View>(R.id.dialogSubscribe)!!.setOnClickListener { onSubscribeClick(listener, it) }
        // When isGmsAvailable is false the subscribe button is GONE, so cancel is the only action
        // left.
        findViewById<View>(R.id.dialogSubscribe)!!.visibility = if (isGmsAvailable(context)) View.VISIBLE else View.GONE
    }

    /**
     * The handlers get the listener passed in on each click, so every call to setup rewires both
     * buttons to its own listener.
     */
    private companion object {
        fun onCancelClick(listener: SubscriptionDialogActionListener, view: View) {
            listener.dismissDialog()
        }

        fun onSubscribeClick(listener: SubscriptionDialogActionListener, view: View) {
            listener.openSubscriptionActivity()
        }
    }
}
