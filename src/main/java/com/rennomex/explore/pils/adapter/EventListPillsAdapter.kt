/*
 * Shows Pill items in a RecyclerView from the adapter's own list, pills, in which each pill's
 * enabled flag marks the selection. setPills rebuilds that list and enables only pills whose id
 * matches the given pill. It then applies a DiffUtil diff computed by PillsDiffUtils.
 * selectFirstPill enables the first pill and redraws every row. A click passes the pill to the
 * PillsInterface and logs an analytics event. The click does not change the list itself, so the
 * look of the pills changes only on the next setPills or selectFirstPill call.
 */
package com.rennomex.explore.pils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.explore.core.R
import com.rennomex.explore.pils.adapter.diffutil.PillsDiffUtils
import com.rennomex.explore.pils.adapter.viewholder.PillViewHolder
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.PillsInterface
import com.rennomex.multiplatform.ui.domain.map.Pill
import java.util.HashMap
import java.util.Objects
import kotlinx.collections.immutable.toImmutableMap

class EventListPillsAdapter constructor(
    context: Context,
    private val removePillsInterface: PillsInterface,
    private val logger: MultiplatformLogger
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pills: MutableList<Pill> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int {
        // Every position reports type 1, which is the only case onBindViewHolder handles.
        // onCreateViewHolder ignores the type and always builds a PillViewHolder.
        return 1
    }

    override fun getItemCount(): Int {
        return pills.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.getItemViewType(position)) {
            1 -> {
                val pill = pills[position]
                (holder as PillViewHolder).setPill(pill)
                // The listener is replaced on every bind, so a recycled holder reports the pill it
                // now shows rather than an earlier one.
                holder.getRoot().setOnClickListener { v -> onPillClick(pill, v) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.event_list_pill_item, parent, false)
        return PillViewHolder(Objects.requireNonNull(root))
    }

    fun selectFirstPill() {
        // With zero or one pill nothing changes. With three pills where the third is enabled, the
        // first becomes enabled and the other two disabled.
        if (pills.size > 1) {
            val copy = pills.mapIndexed { index, pill -> pill.copy(enabled = index == 0) }
            pills.clear()
            pills.addAll(copy)
            notifyDataSetChanged()
        }
    }

    fun setPills(pillList: List<Pill>, enabledPill: Pill?) {
        // If enabledPill is null, every pill is disabled.
        val copy = pillList.map { pill ->
            pill.copy(enabled = enabledPill != null && pill.id == enabledPill.id)
        }

        // PillsDiffUtils keeps a reference to this same mutable list, not a copy. calculateDiff
        // runs synchronously here, so it must finish before pills is cleared below.
        val diffUtil = PillsDiffUtils(pills, copy)
        val diffResult = DiffUtil.calculateDiff(diffUtil)

        pills.clear()
        pills.addAll(copy)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun onPillClick(pill: Pill, view: View) {
        removePillsInterface.selectedPill(pill)

        val params = HashMap<String, String>()
        // The action describes the flag before the click: tapping an enabled pill logs "unselect".
        params.put("Action", if (pill.enabled) "unselect" else "select")
        params.put("Type", "location")
        params.put("Place", pill.text)
        logger.logAmplitudeEvent("Browse-ListPill", params.toImmutableMap())
    }

    companion object
}
