/*
 * Shows a bottom sheet listing every activity that can handle a plain-text ACTION_SEND intent,
 * laid out as a grid of icons and labels. onCreate builds the sorted app list before onCreateView
 * reads it to size the grid and create the adapter. Clicks go to the host activity, which must
 * implement OnAppItemClickListener. Dismissing the sheet finishes the host activity.
 */
package com.rennomex.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.share.adapter.ShareAdapter
import com.rennomex.share.adapter.listener.OnAppItemClickListener
import com.rennomex.share.domain.App
import timber.log.Timber
import vc.ucic.uciccore.R

class AppChoserDialog : BottomSheetDialogFragment() {
    /**
     * Filled once in onCreate and read in onCreateView; the adapter gets this same list.
     */
    private val apps: ArrayList<App> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flags 0 in queryIntentActivities below means no extra match filters; the results are
        // sorted by their display labels using the same package manager.
        val pm = requireActivity().packageManager
        val i = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        val appsComparator = ResolveInfo.DisplayNameComparator(pm)
        val activities = pm.queryIntentActivities(i, 0)
        activities.sortWith(appsComparator)
        for (info in activities) {
            // Each App gets its own copy of the base intent, so changes to one entry's intent do
            // not touch the others.
            val shareIntent = Intent(i)
            apps.add(App(shareIntent, info))
            Timber.d("Application to add " + info.activityInfo.applicationInfo.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before the dialog's content is set, so no title area is shown above the
        // sheet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let {
                // Sets the navigation bar to the interface background color.
                it.navigationBarColor =
                    ContextCompat.getColor(
                        requireContext(),
                            R.color.interfaceBackground
                    )
                // Copies the host window's light navigation bar flag so the bar icons keep the
                // same contrast style as in the activity.
                WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(com.rennomex.share.R.layout.share_dialog_layout, container, false)
        val recyclerViewApps: RecyclerView = view.findViewById<RecyclerView>(com.rennomex.share.R.id.recycler_view_apps)!!
        val metrics = resources.displayMetrics
        // The pixel width is turned into dp so the column math uses ITEM_WIDTH and ITEM_PADDING in
        // dp. Example: 1080 px at density 2.625 is about 411.4 dp, and (411.4 - 32) / 72 is about
        // 5.27, truncated to 5 columns.
        val dpWidth = metrics.widthPixels / metrics.density
        val columns = ((dpWidth - ITEM_PADDING) / ITEM_WIDTH).toInt()
        // The column count is capped at the number of apps so a short list fills the width. It is
        // kept at 1 or more, since GridLayoutManager rejects 0.
        val numberColumns = (if (apps.size < columns) apps.size else columns).coerceAtLeast(1)
        recyclerViewApps.layoutManager = GridLayoutManager(requireActivity(), numberColumns)
        recyclerViewApps.setAdapter(
            ShareAdapter(
                apps,
                requireActivity() as OnAppItemClickListener
            )
        )
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host activity is finished on every dismissal, whether the sheet is swiped away or
        // closed after a choice.
        requireActivity().finish()
    }

    companion object {
        const val ITEM_WIDTH = 72
        const val ITEM_PADDING = 32
        /**
         * The tag passed to show lets the fragment manager find the shown sheet.
         */
        fun showChoseAppDialog(activity: AppCompatActivity) {
            AppChoserDialog().show(activity.supportFragmentManager, "AppChooserDialog")
        }
    }
}
