/*
 * Robolectric tests drive the launcher as a user would: choose taps Apply and picks a row of the
 * action list. The tests use the indexes as 0 hide, 1 download, 2 both screens, 3 home screen
 * through Set as, and 4 lock screen. Results are read from the shared WallpaperStore, the shadow
 * content resolver, files, the shadow WallpaperManager, the vibrator and toasts. Each test starts
 * from startTheLauncher, and idle runs the main-thread work a choice posts, such as ProgressTask's
 * onPostExecute.
 */
package com.hd.neon.wallpapers.wallpaperfullscreen

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.settings.SettingsActivity
import app.wallpaper.action.WallpaperPagerAdapter
import app.wallpaper.data.WallpaperStore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.hd.neon.wallpapers.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NeonFullScreenWallpaperTest {
    private lateinit var activity: NeonFullScreenWallpaper
    /**
     * A getter, so it follows the activity even after startTheLauncher replaces it.
     */
    private val wallpaperManager get() = WallpaperManager.getInstance(activity)

    @Before
    fun startTheLauncher() {
        // The store is static and outlives each activity; clearing it makes onCreate refill the
        // three bundled wallpapers, so a hide in one test does not carry into the next.
        WallpaperStore.wallpapers.clear()
        // Runs each AsyncTask's background step inline; its onPostExecute is still posted to the
        // main looper, hence the idle after each choice.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        activity = Robolectric.buildActivity(NeonFullScreenWallpaper::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // Apply button, then the action's row in the list.
    private fun choose(action: Int) {
        activity.findViewById<View>(R.id.applyButton).performClick()
        // clickOnItem reaches DialogClickListener with the same index, which goes on to
        // onActionSelected.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action)
    }

    /**
     * commit writes synchronously, so the setting is in place before the action reads it.
     */
    private fun setting(file: String, key: String) =
        activity.getSharedPreferences(file, 0).edit().putBoolean(key, true).commit()

    @Test
    fun startShowsTheBundledWallpapers() {
        val page = activity.findViewById<ImageView>(R.id.imageView)
        // Only logs the first screen; the assertions follow.
        println("First screen: ${WallpaperStore.wallpapers.size} wallpapers, page 1 shows ${WallpaperStore.wallpapers[0].image}, buttons " +
            "${activity.findViewById<TextView>(R.id.applyButton).text} and ${activity.findViewById<TextView>(R.id.settingsButton).text}")
        assertEquals(3, activity.viewpager2.adapter!!.itemCount)
        assertNotNull(page.drawable)
    }

    @Test
    fun pagerShowsTheListItWasGiven() {
        val one = arrayListOf(WallpaperStore.wallpapers[1])
        assertEquals(1, WallpaperPagerAdapter(activity, one).itemCount)
    }

    @Test
    fun hideRemovesTheCurrentWallpaper() {
        val shown = WallpaperStore.wallpapers[0]
        // Hide acts on page 0, the current page, so the first wallpaper goes and three become two.
        choose(0)
        idle()
        assertEquals(2, activity.viewpager2.adapter!!.itemCount)
        assertFalse(WallpaperStore.wallpapers.contains(shown))
    }

    @Test
    fun downloadSavesUnderPicturesAndOpensIt() {
        val resolver = shadowOf(activity.contentResolver)
        // With the next insert id set, downloadWallpaper's MediaStore insert lands on the row
        // registered below, whose stream collects the PNG bytes.
        resolver.setNextDatabaseIdForInserts(0)
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved)
        choose(1)
        // The loading dialog stays up until idle runs onPostExecute, which performs the download
        // and dismisses the dialog.
        val loading = ShadowDialog.getLatestDialog()
        assertEquals("Downloading Wallpaper...", loading.findViewById<TextView>(R.id.tvTip).text.toString())
        idle()
        assertFalse(loading.isShowing)
        val values = resolver.insertStatements.single().contentValues
        assertEquals("Pictures/Neon Wallpapers", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(saved.size() > 0)
        // The snackbar's Open button; for a MediaStore save it starts ACTION_VIEW with an image
        // type.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("image/*", open.type)
    }

    @Test
    fun belowAndroidQDownloadAsksForStorageFirst() {
        // SDK_INT 28 sends both checkPermission and downloadWallpaper down their pre-29 paths.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        choose(1)
        idle()
        // On denial the parked download is dropped and the Permission denied alert appears.
        activity.onRequestPermissionsResult(1, permission, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        // Restarts with a fresh activity and store, then grants the permission, so the parked
        // download writes one file under external storage.
        startTheLauncher()
        choose(1)
        idle()
        activity.onRequestPermissionsResult(1, permission, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, File(Environment.getExternalStorageDirectory(), "Pictures/Neon Wallpapers").listFiles()!!.size)
    }

    @Test
    fun setOnBothScreensSetsHomeAndLock() {
        choose(2)
        idle()
        // The both-screens action leaves both a system and a lock wallpaper set.
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK))
        assertTrue(activity.isWallpaperApplied)
    }

    @Test
    fun setOnHomeScreenHandsTheImageToSetAsAndDeletesItsCopy() {
        choose(3)
        idle()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        val attach = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        // The data is a FileProvider content URI, not a file path.
        assertEquals("content", attach.data!!.scheme)
        val cached = File(activity.cacheDir, "wallpaper.png")
        assertTrue(cached.exists())
        // Delivering a result for the chooser runs onActivityResult, which deletes the cached
        // copy.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        assertFalse(cached.exists())
    }

    @Test
    fun setOnLockScreenSetsOnlyTheLock() {
        choose(4)
        idle()
        val lock = shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK)
        // With Scale off, the lock bitmap keeps the decoded image's own width, which the test
        // expects to be 108.
        assertEquals(108, lock!!.width)
        assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun scaleAndVibrateSettingsApply() {
        setting("wallpaperScale", "wallpaperScaleKey")
        setting("vibrate", "vibrateKey")
        choose(4)
        idle()
        val metrics = activity.resources.displayMetrics
        // With Scale on, the lock bitmap is stretched to the display width, and the vibrate
        // setting gives a 100 ms vibration.
        assertEquals(metrics.widthPixels, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK)!!.width)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(100L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun settingsButtonOpensTheSettings() {
        activity.findViewById<View>(R.id.settingsButton).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAfterApplyingLaunchesTheRequestedReview() {
        val reviewManager = LaunchRecordingReviewManager(activity)
        // Swapped in before the apply, so onBackPressed uses the recording manager.
        activity.reviewManager = reviewManager
        choose(4)
        idle()
        activity.onBackPressed()
        idle()
        // The ReviewInfo that was launched is the one the request produced, and the failed launch
        // surfaces as a toast naming the exception.
        assertSame(reviewManager.requested.result, reviewManager.launched)
        assertEquals("In-app review request failed, reason=java.lang.IllegalStateException: review closed", ShadowToast.getTextOfLatestToast())
    }

    // Play's review service answers through FakeReviewManager; its review screen fails to show.
    private class LaunchRecordingReviewManager(context: Context) : ReviewManager {
        /**
         * FakeReviewManager's request completes with a ReviewInfo.
         */
        val requested = FakeReviewManager(context).requestReviewFlow()
        var launched: ReviewInfo? = null

        override fun requestReviewFlow() = requested

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            launched = reviewInfo
            // Returns a failed task, so the failure path after launching runs.
            return Tasks.forException(IllegalStateException("review closed"))
        }
    }

    @Test
    fun reviewRequestRefusedWithoutPlayStoreShowsTheReason() {
        choose(4)
        idle()
        activity.onBackPressed()
        idle()
        // The manager from ReviewManagerFactory fails its request here with ReviewException; the
        // reason appears in a toast and nothing starts.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app review request failed, reason=" + ReviewException::class.java.name))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backWithoutApplyingAsksNoReview() {
        activity.onBackPressed()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Without an applied wallpaper, back only finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
