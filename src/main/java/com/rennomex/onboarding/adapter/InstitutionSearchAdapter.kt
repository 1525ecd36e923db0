/*
 * Shows institution search results in a RecyclerView, each row with a name and a circular avatar,
 * and passes a tapped row's item to the InstitutionSelectionListener. setInstitutionObjects
 * replaces the whole list and asks for every row to be redrawn; positions map directly to indices
 * in the adapter's own list.
 */
package com.rennomex.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem
import com.rennomex.onboarding.R
import com.rennomex.onboarding.adapter.viewholder.InstitutionViewHolder
import com.rennomex.onboarding.listener.InstitutionSelectionListener
import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.helper.ThumborHelper
import vc.ucic.util.PicassoUtils

class InstitutionSearchAdapter(
    private val listener: InstitutionSelectionListener,
) : BaseRecyclerAdapter() {

    private val items = ArrayList<InstitutionSearchItem>()
    /**
     * Used as both width and height when building the avatar URL through ThumborHelper.
     */
    private val imageSize = 120

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        // Hard cast: every row uses the InstitutionViewHolder built in onCreateViewHolder, so any
        // other holder type would throw here.
        val itemViewHolder =  holder as InstitutionViewHolder
        itemViewHolder.let {
            it.profileName.text = currentItem.name
            // R.drawable.user_default is passed along with the URL and target view as the default
            // avatar image.
            PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                ThumborHelper.sourceUrlWithExtendedSizeQuality(currentItem.icon, imageSize, imageSize, true),
                R.drawable.user_default,
                it.profileIcon
            )

            // The click listener is set again on every bind, so a recycled view reports the item
            // now at its position rather than the one it showed before.
            it.itemView.setOnClickListener { view ->
                onInstitutionClicked(currentItem, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.institution_recycler_item, parent, false)
        return InstitutionViewHolder(view)
    }

    private fun onInstitutionClicked(item: InstitutionSearchItem, view: View) {
        listener.institutionSelected(item)
    }

    fun setInstitutionObjects(result: List<InstitutionSearchItem>) {
        // replace
        items.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not alter what is shown.
        items.addAll(result)
        notifyDataSetChanged()
    }
}
