/*
 * Feeds a RecyclerView one row per candidate: setCandidates replaces the held list and redraws,
 * onCreateViewHolder inflates the row, and onBindViewHolder gives each avatar a party-colored
 * background and loads its image. Tapping a row reports that candidate's id and name to the
 * CandidateSelector given at construction.
 */
package com.rennomex.interest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.interest.R
import com.rennomex.interest.adapter.selector.CandidateSelector
import com.rennomex.interest.adapter.viewholder.SubCandidateViewHolder
import com.rennomex.multiplatform.ui.domain.SubCandidate

import vc.ucic.adapters.environment.Environment
import vc.ucic.util.PicassoUtils

@StabilityInferred(parameters = 0)
class CandidatesAdapter(private val environment: Environment, private val selectionInterface: CandidateSelector) : RecyclerView.Adapter<SubCandidateViewHolder>() {

  private val democratColor = "#204986"
  private val republicanColor = "#802727"
  private val independentColor = "#FFFFFF"
  /**
   * Party names must match exactly, case included; any other value, an empty one too, gets the
   * white independent color.
   */
  private fun partyColor(party: String): String = when(party) {
    "Democrat" -> democratColor
    "Republican" -> republicanColor
    else -> independentColor
  }

  private val candidates = ArrayList<SubCandidate>()

  override fun getItemCount(): Int {
    return candidates.size
  }

  fun setCandidates(cand: List<SubCandidate>) {
    candidates.clear()
    candidates.addAll(cand)
    // Every row is redrawn, since no per-item changes are tracked.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: SubCandidateViewHolder, position: Int) {
    with(holder.candidateIcon) {
      // The 2 dp padding leaves the party-colored background showing around the avatar image.
      setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
      background = getSourceDrawable(
        -1,
        dpToPx(2),
        getSafeColor(partyColor(candidates[position].party))
      )
    }
    PicassoUtils.loadAvatar(candidates[position].icon, R.drawable.ic_events_news, holder.candidateIcon)
    // The list is read when the click happens, so the row reports whatever candidate is at that
    // position then.
    holder.itemView.setOnClickListener {
      selectionInterface.selectCandidate(
        candidates[position].id,
        candidates[position].name
      )
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCandidateViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val view = layoutInflater.inflate(R.layout.candidate_item, parent, false)
    return SubCandidateViewHolder(view)
  }
}
