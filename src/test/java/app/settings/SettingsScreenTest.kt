/*
 * Robolectric tests for the settings screen. open builds SettingsActivity through setup and idles
 * the main looper for a second, so the fragment commit, list layout and ad request settle; row and
 * description then read laid-out rows by adapter position. The tests cover the six rows and the
 * ad, the stored values behind the vibrate and scale switches, each row's click outcome through
 * shadow toasts and started activities, and the network error on rows 1 to 4.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.hd.neon.wallpapers.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The tall qualifier keeps all six rows laid out, since findViewHolderForAdapterPosition returns
 * null for a row that is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SettingsScreenTest {
    private fun open(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * !! fails the test at once when the row has no view holder.
     */
    private fun row(activity: SettingsActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun description(activity: SettingsActivity, position: Int) =
        row(activity, position).findViewById<TextView>(R.id.description).text.toString()

    @Test
    fun opensWithSixRowsAndLoadsTheAd() {
        val activity = open()
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Row 0's description equals the storage path that clicking it toasts in the click test.
        assertEquals("Internal Storage/Pictures/Neon Wallpapers", description(activity, 0))
        assertEquals("1.0", description(activity, 5))
        assertTrue(activity.findViewById<AdView>(R.id.adView).isLoading)
    }

    @Test
    fun switchesStartFromTheSavedValueAndSaveChanges() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the value is stored before the activity reads it;
        // vibrate starts true and scale_wallpaper at its default of false.
        context.getSharedPreferences("vibrate", 0).edit().putBoolean("vibrateKey", true).commit()
        val activity = open()
        assertTrue(activity.findViewById<Switch>(R.id.vibrate_on_off).isChecked)
        activity.findViewById<Switch>(R.id.vibrate_on_off).performClick()
        activity.findViewById<Switch>(R.id.scale_wallpaper).performClick()
        // A second activity reads the preferences afresh: vibrate has been switched off and scale
        // on.
        val again = open()
        assertFalse(again.findViewById<Switch>(R.id.vibrate_on_off).isChecked)
        assertTrue(again.findViewById<Switch>(R.id.scale_wallpaper).isChecked)
    }

    @Test
    fun rowClicksDoTheirJobs() {
        val activity = open()
        val started = shadowOf(activity)
        row(activity, 0).performClick()
        assertEquals("Internal Storage/Pictures/Neon Wallpapers", ShadowToast.getTextOfLatestToast())
        row(activity, 5).performClick()
        assertEquals("App Version 1.0", ShadowToast.getTextOfLatestToast())

        row(activity, 1).performClick()
        // The started activity is the share chooser; the share intent itself sits in its
        // EXTRA_INTENT.
        val shared = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=com.hd.neon.wallpapers"))

        row(activity, 2).performClick()
        assertEquals("market://details?id=com.hd.neon.wallpapers", started.nextStartedActivity.dataString)

        row(activity, 3).performClick()
        // The mail app's package is not installed yet, so nothing starts and the download hint
        // toast appears.
        assertNull(started.nextStartedActivity)
        assertEquals("Please Download Gmail App and try to give feedback again", ShadowToast.getTextOfLatestToast())
        // Installing the package makes getPackageInfo succeed, so the next click starts the mail
        // intent.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gm" })
        row(activity, 3).performClick()
        val mail = started.nextStartedActivity
        assertEquals("message/rfc822", mail.type)
        assertEquals("com.google.android.gm", mail.`package`)

        row(activity, 4).performClick()
        assertEquals("market://search?q=pub:Neon Wallpapers Team", started.nextStartedActivity.dataString)
    }

    @Test
    fun withoutNetworkRowsOneToFourShowTheNetworkError() {
        val activity = open()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is what SettingClickListener treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        for (position in 1..4) {
            // Cleared each round, so the assertion sees the toast from this click rather than an
            // earlier one.
            ShadowToast.reset()
            row(activity, position).performClick()
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }
}
