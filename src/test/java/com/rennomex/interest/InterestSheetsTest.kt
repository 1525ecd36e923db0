package com.rennomex.interest

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.AppScreens.texts
import vc.ucic.AppTestRunner

/** The interest screens' bottom sheets, shown on a screen that is recreated (a rotation) while they are open. */
@RunWith(AppTestRunner::class)
class InterestSheetsTest {
    /** The screen that opens the sheets. */
    class Host : AppCompatActivity()

    /** Shows [sheet] on a new screen, recreates the screen, and hands the recreated screen to [check]. */
    private fun recreatedWith(sheet: DialogFragment, check: (Host) -> Unit) {
        // frames come only as the clock runs, as AppScreens has them (the sheets' compositions animate)
        ShadowChoreographer.setPaused(true)
        val first: ActivityController<Host> = Robolectric.buildActivity(Host::class.java).setup()
        val saved = Bundle()
        try {
            sheet.show(first.get().supportFragmentManager, TAG)
            settle()
            // as Android recreates it: the screen saves its state and ends, a new one starts from that state
            first.pause().stop().saveInstanceState(saved)
        } finally {
            first.destroy()
        }
        val screen: ActivityController<Host> = Robolectric.buildActivity(Host::class.java).setup(saved)
        try {
            settle()
            check(screen.get())
        } finally {
            screen.close()
        }
    }

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Test
    fun theFollowLimitSheetKeepsItsMessageWhenRecreated() = recreatedWith(
        FollowLimitBottomSheetFragment.newInstance("You can follow up to 50 topics", "Open", -1)
    ) { host ->
        val sheet = host.supportFragmentManager.findFragmentByTag(TAG) as DialogFragment
        val root = sheet.requireDialog().window!!.decorView
        runCatching { runUntil { "You can follow up to 50 topics" in texts(root) } }
        assertTrue("${texts(root)}", "You can follow up to 50 topics" in texts(root))
    }

    @Test
    fun theInterestMenuSheetClosesWhenRecreated() = recreatedWith(
        InterestProfileBottomSheetFragment.newInstance(
            Interest(
                id = "harbor-times", name = "Harbor Times", interestType = "source", icon = null,
                follow = true, push = false, showLess = false, pin = false, location = "",
                twitter = null, wikipedia = null, website = null, bias = null, factuality = null,
                candidate = null, issues = null, ownership = null,
            )
        )
    ) { host ->
        // the recreated sheet has no interest to show, so it closes instead of showing its menu
        runUntil { host.supportFragmentManager.findFragmentByTag(TAG) == null }
    }

    private companion object {
        const val TAG = "sheet"
    }
}
