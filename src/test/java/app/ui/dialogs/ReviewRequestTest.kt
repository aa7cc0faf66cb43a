package app.ui.dialogs

import a.d.b.d.a.i.n
import android.app.Activity
import android.app.PendingIntent
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import app.wallpaper.data.WallpaperStore
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.hd.neon.wallpapers.R
import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest {
    private lateinit var viewer: NeonFullScreenWallpaper

    @Before
    fun startTheLauncher() {
        WallpaperStore.wallpapers.clear()
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        viewer = Robolectric.buildActivity(NeonFullScreenWallpaper::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // Sets the lock screen wallpaper from the action list, then leaves with back.
    private fun applyThenLeave() {
        viewer.findViewById<View>(R.id.applyButton).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)
        idle()
        viewer.onBackPressed()
        idle()
    }

    @Test
    fun backAfterApplyingRunsTheReviewFlow() {
        applyThenLeave()
        val review = shadowOf(viewer).nextStartedActivity
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, review.component!!.className)
        assertTrue(review.hasExtra("window_flags"))
        assertNotNull(review.getParcelableExtra<PendingIntent>("confirmation_intent"))
        val receiver = review.getParcelableExtra<ResultReceiver>("result_receiver")!!

        val wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, review).create().get()
        shadowOf(wrapper).callOnActivityResult(0, Activity.RESULT_OK, null)
        idle()
        assertTrue(wrapper.isFinishing)
        assertTrue(ReflectionHelpers.getField<n<Void>>(receiver, "completionSource").a.h())
    }

    @Test
    fun failedRequestShowsTheReason() {
        viewer.reviewManager.failRequests(IllegalStateException("no store"))
        applyThenLeave()
        assertEquals("In-app review request failed, reason=java.lang.IllegalStateException: no store", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(viewer).nextStartedActivity)
    }

    @Test
    fun backWithoutApplyingAsksNothing() {
        viewer.onBackPressed()
        idle()
        assertFalse(viewer.isWallpaperApplied)
        assertNull(shadowOf(viewer).nextStartedActivity)
        assertTrue(viewer.isFinishing)
    }
}
