/*
 * Binds an ownership list into a full-width card in a recycler list. The first entry, and any
 * later entries with distinct text, are drawn as Compose labels inside ComposeViews that sit in an
 * inflated XML layout. onBindViewHolder fills the content and then picks one of two states. In the
 * locked state every tap goes to the subscribe action and the card stays collapsed. In the
 * unlocked state a collapse icon toggles the card. Expanded or collapsed state is kept as
 * "visible" or "gone" in the collapse icon's tag, which expandOwnership and collapseOwnership
 * write and the bind and click code read, so it lasts across rebinds of the same holder.
 */
package com.rennomex.interest.adapter.delegate

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.listener.BiasActions
import com.rennomex.interest.R
import com.rennomex.interest.adapter.trackInterestInfo
import com.rennomex.interest.adapter.viewholder.InterestOwnershipViewHolder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.story.OwnershipLabel
import com.rennomex.multiplatform.ui.domain.OwnershipList
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

/**
 * Accepts every OwnershipList and reports the view type passed in at construction, whatever the
 * item holds.
 */
class InterestOwnershipDelegate(
    private val viewType: Int,
    private val environment: Environment,
    private val biasActions: BiasActions
) : AdapterDelegate<OwnershipList> {

    override fun handlesItem(item: OwnershipList): Boolean = true

    override fun getItemViewType(item: OwnershipList): Int = viewType

    override fun supportedItemType(): Class<OwnershipList> = OwnershipList::class.java

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.interest_ownership_item, parent, false)

        return InterestOwnershipViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OwnershipList, position: Int, size: Int) {
        val layoutParams = holder.itemView.layoutParams
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        (holder.itemView.findViewById<ComposeView>(R.id.actualOwner)!!).setContent {
            // With an empty list the content lambda emits nothing, but the ComposeView keeps its
            // place in the layout.
            if (item.items.isNotEmpty()) {
                GroundKmpAppTheme {
                    val ownership = item.items[0]
                    OwnershipLabel(
                        hasAccess = true,
                        label = ownership.text,
                        owner = ownership.category,
                        colorHex = ownership.color,
                        onClick = {}
                    )
                }
            }
        }

        if (item.items.size > 1) {
            (holder.itemView.findViewById<ComposeView>(R.id.ownershipComposeView)!!).setContent {
                GroundKmpAppTheme {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = {
                            val otherOwnerships = item.items.subList(1, item.items.size)
                            val uniqueOtherOwnerships = otherOwnerships.distinctBy { it.text }
                            uniqueOtherOwnerships.forEach { ownership ->
                                OwnershipLabel(
                                    hasAccess = true,
                                    label = ownership.text,
                                    owner = ownership.category,
                                    colorHex = ownership.color,
                                    onClick = {}
                                )
                            }
                        }
                    )
                }
            }
        } else {
            (holder.itemView.findViewById<ComposeView>(R.id.ownershipComposeView)!!).gone()
        }

        // Title text and colour are reset on every bind because the locked branch overrides both
        // on this same view.
        holder.itemView.findViewById<TextView>(R.id.title)!!.also {
            it.text = it.resources.getString(R.string.ownership)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.textColor))
        }

        holder.itemView.findViewById<TextView>(R.id.ownershipLearnMore)!!.setOnClickListener {
            biasActions.learnMoreOwnership()
            environment.logger.trackInterestInfo("LearnMore", "Ownership")
        }

        // The cast relies on onCreateViewHolder always creating this holder type.
        val ownershipHolder = holder as InterestOwnershipViewHolder

        if (item.locked) {

            // Locked item
            val lockedTextTint = ContextCompat.getColor(ownershipHolder.itemView.context, R.color.interfaceUnselectedText)
            ownershipHolder.itemView.setOnClickListener {
                biasActions.subscribeVantage()
            }
            ownershipHolder.title.text = ownershipHolder.title.resources.getString(R.string.ownership_blocked)
            ownershipHolder.title.setTextColor(lockedTextTint)
            ownershipHolder.title.setOnClickListener {
                biasActions.subscribeVantage()
            }
            ownershipHolder.lockButton.setImageResource(R.drawable.ic_lock)
            ImageViewCompat.setImageTintList(ownershipHolder.lockButton, ColorStateList.valueOf(lockedTextTint))
            ownershipHolder.lockButton.setOnClickListener {
                biasActions.subscribeVantage()
            }

            // collapseOwnership makes actualOwner visible, so the gone() calls below must come
            // after it to keep the owner hidden while locked.
            collapseOwnership(ownershipHolder)

            ownershipHolder.lockButton.visible()
            ownershipHolder.actualOwner.gone()
            ownershipHolder.collapseIcon.gone()

        } else {

            // Unlocked item
            ownershipHolder.itemView.setOnClickListener(null)
            ownershipHolder.title.setOnClickListener(null)
            ownershipHolder.lockButton.setOnClickListener(null)

            ownershipHolder.lockButton.gone()
            ownershipHolder.collapseIcon.visible()

            // A null tag means this holder has not yet been bound as unlocked, so item.collapsed
            // sets the first state; after that the holder's stored tag wins over item.collapsed,
            // even for a different item.
            if (ownershipHolder.collapseIcon.tag == null) {
                ownershipHolder.collapseIcon.tag = if (item.collapsed) {
                    "gone"
                } else {
                    "visible"
                }

                if (item.collapsed) {
                    collapseOwnership(ownershipHolder)
                } else {
                    expandOwnership(ownershipHolder, item.items.size)
                }
            } else if (ownershipHolder.collapseIcon.tag == "gone") {
                collapseOwnership(ownershipHolder)
            } else if (ownershipHolder.collapseIcon.tag == "visible") {
                expandOwnership(ownershipHolder, item.items.size)
            }

            ownershipHolder.collapseIcon.rotation = if (ownershipHolder.collapseIcon.tag == "gone") 180f else 0f

            // The toggle reads the icon's current tag, logs Open or Close, then flips; the size
            // used is the one captured at this bind.
            ownershipHolder.collapseIcon.setOnClickListener {

                if (it.tag == "gone") {
                    environment.logger.trackInterestInfo("Open", "Ownership")
                    expandOwnership(ownershipHolder, item.items.size)
                } else {
                    environment.logger.trackInterestInfo("Close", "Ownership")
                    collapseOwnership(ownershipHolder)
                }
            }
        }
    }

    /**
     * The extra-entries block is shown only when size is above one, matching when the secondary
     * row has labels; size 1 leaves it hidden while the first owner and the learn-more link
     * appear.
     */
    private fun expandOwnership(ownershipHolder: InterestOwnershipViewHolder, size: Int) {

        ownershipHolder.collapseIcon.tag = "visible"
        ownershipHolder.collapseIcon.rotation = 0f

        if (size > 1) ownershipHolder.ownershipMainContent.visible()

        ownershipHolder.actualOwner.visible()
        ownershipHolder.ratingLearnMore.visible()

    }

    /**
     * The first owner stays visible so a collapsed card still names the main owner, while the
     * extra entries and learn-more link are hidden and the icon turns 180 degrees.
     */
    private fun collapseOwnership(ownershipHolder: InterestOwnershipViewHolder) {

        ownershipHolder.collapseIcon.tag = "gone"
        ownershipHolder.collapseIcon.rotation = 180f

        ownershipHolder.actualOwner.visible()
        ownershipHolder.ownershipMainContent.gone()

        ownershipHolder.ratingLearnMore.gone()

    }
}
