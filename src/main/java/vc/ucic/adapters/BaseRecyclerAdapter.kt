package vc.ucic.adapters

import com.rennomex.recycler.AbstractRecyclerAdapter

/**
 * The base of the adapters that hold items of several kinds: getItem returns Any.
 */
typealias BaseRecyclerAdapter = AbstractRecyclerAdapter<Any>
