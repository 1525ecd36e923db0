/*
 * Callback interface that receives a newly selected update time as an integer.
 */
package vc.ucic.profile.listener

interface TimeSelectionListener {
    fun setNewUpdateTime(time: Int)
}
