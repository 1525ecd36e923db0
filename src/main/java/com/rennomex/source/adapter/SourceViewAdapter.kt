/*
 * Gives a ViewPager2 one page per source. Each page is a web fragment for that source when
 * checkWebViewIsPresent reports a WebView; otherwise it is a fallback fragment that gets no
 * source. setEventSources replaces the whole list and redraws the pager.
 */
package com.rennomex.source.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.source.fragment.WebNotSupportedFragment
import com.rennomex.source.fragment.WebSourceFragment
import com.rennomex.source.utils.checkWebViewIsPresent

class SourceViewAdapter : FragmentStateAdapter {
    private val sources: MutableList<Source> = mutableListOf()

    constructor(fm: Fragment) : super(fm)
    constructor(activity: FragmentActivity) : super(activity)

    /**
     * The WebView check runs each time a page is created, not once per adapter.
     */
    override fun createFragment(position: Int): Fragment {
        return if (checkWebViewIsPresent()) {
            WebSourceFragment.newInstance(sources[position])
        } else {
            WebNotSupportedFragment.newInstance()
        }
    }

    override fun getItemCount() = sources.size

    fun setEventSources(source: List<Source>) {
        sources.clear()
        sources.addAll(source)
        notifyDataSetChanged()
    }
}
