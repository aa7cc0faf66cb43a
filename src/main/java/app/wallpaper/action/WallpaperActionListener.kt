/*
 * Maps menu selections from the full-screen wallpaper activity onto tasks that hide, download,
 * show or apply the wallpaper for the pager's current page. onActionSelected picks a ProgressTask
 * or WallpaperTask built on the activity, based on the menu index, the Android version and, in one
 * case, the device brand. It hands that task either a lambda or a WallpaperApplyTask and executes
 * it. WallpaperApplyTask turns a numeric type back into a call on this listener, so the numbers
 * chosen in onActionSelected must match the cases in its invoke. The set* methods write bitmaps
 * through WallpaperManager and report the result in a coloured Snackbar, while the other methods
 * forward to static helpers on NeonFullScreenWallpaper.
 */
package app.wallpaper.action

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.hd.neon.wallpapers.R
import com.hd.neon.wallpapers.wallpaperfullscreen.NeonFullScreenWallpaper
import java.io.IOException
import app.ui.menu.ActionSelectedListener

/**
 * Every set* method reads and writes state on the activity it holds: the pager position, the
 * bitmaps it builds and the isWallpaperApplied flag. appName is accepted but not stored.
 */
class WallpaperActionListener(val activity: NeonFullScreenWallpaper, appName: String) : ActionSelectedListener {
    /**
     * Indexes 0 to 4 each start one task; any other index matches no branch and does nothing.
     */
    override fun onActionSelected(index: Int) {
        when (index) {
            0 -> {
                // From API 23 the task's lambda passes a HideWallpaperAction wrapping this
                // listener to checkPermission. Below 23, type 3 calls hideWallpaper directly with
                // no permission step.
                if (Build.VERSION.SDK_INT >= 23) {
                    val hideWallpaperAboveAndroidM =
                        this.activity.ProgressTask(this.activity, "please wait...") {
                            NeonFullScreenWallpaper.checkPermission(this.activity, HideWallpaperAction(this))
                        }
                    // The spread empty array means execute receives no string arguments; every
                    // task in this method is started this way.
                    hideWallpaperAboveAndroidM.execute(*arrayOf<String>())
                } else {
                    val hideWallpaperBelow23 =
                        this.activity.ProgressTask(this.activity, "please wait...", WallpaperApplyTask(3, this))
                    hideWallpaperBelow23.execute(*arrayOf<String>())
                }
            }
            1 -> {
                // Same split as index 0: from API 23 the ExtraWallpaperAction goes through
                // checkPermission, and below 23 type 4 calls downloadWallpaper directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    val extraDownloadTaskAboveAndroidM =
                        this.activity.WallpaperTask(this.activity, "Downloading Wallpaper...") {
                            NeonFullScreenWallpaper.checkPermission(this.activity, ExtraWallpaperAction(this))
                        }
                    extraDownloadTaskAboveAndroidM.execute(*arrayOf<String>())
                } else {
                    val extraDownloadTaskBelowAndroidM =
                        this.activity.WallpaperTask(this.activity, "Downloading Wallpaper...", WallpaperApplyTask(4, this))
                    extraDownloadTaskBelowAndroidM.execute(*arrayOf<String>())
                }
            }
            2 -> {
                // The branches are tested in order, so the first match wins. For example, a Xiaomi
                // device on SDK 23 takes the SDK 23 branch. A Xiaomi device on SDK 28 fails the
                // first two tests and gets type 6 rather than type 7.
                when {
                    Build.VERSION.SDK_INT < 23 -> {
                        val showInBelowAndroidM =
                            this.activity.ProgressTask(this.activity, "Loading...", WallpaperApplyTask(5, this))
                        showInBelowAndroidM.execute(*arrayOf<String>())
                    }
                    Build.VERSION.SDK_INT == 23 -> {
                        val showInAndroidM =
                            this.activity.ProgressTask(this.activity, "Wallpaper Setting...") {
                                // Only this branch uses the activity's setBothScreens, with a
                                // BothScreensAction holding this listener, instead of a
                                // WallpaperApplyTask.
                                this.activity.setBothScreens(BothScreensAction(this))
                            }
                        showInAndroidM.execute(*arrayOf<String>())
                    }
                    // The brand is compared exactly against three spellings, so a mixed-case value
                    // such as "XiaoMi" does not match and falls through to the SDK 24 test.
                    Build.BRAND == "Xiaomi" || Build.BRAND == "xiaomi" || Build.BRAND == "XIAOMI" -> {
                        val showInMIUIAndroidM = this.activity.WallpaperTask(
                            this.activity,
                            "Wallpaper Setting...",
                            WallpaperApplyTask(6, this)
                        )
                        showInMIUIAndroidM.execute(*arrayOf<String>())
                    }
                    Build.VERSION.SDK_INT >= 24 -> {
                        val showAboveAndroidN =
                            this.activity.WallpaperTask(this.activity, "Wallpaper Setting...", WallpaperApplyTask(7, this))
                        showAboveAndroidN.execute(*arrayOf<String>())
                    }
                    else -> {
                        val showAboveAndroidN =
                            this.activity.WallpaperTask(this.activity, "Wallpaper Setting...", WallpaperApplyTask(8, this))
                        showAboveAndroidN.execute(*arrayOf<String>())
                    }
                }
            }
            3 -> {
                // This split is at 23 inclusive, unlike the other indexes. SDK 23 and below get
                // type 0, which writes the bitmap here in setHomeScreen. Above 23, type 1 forwards
                // to the static applyWallpaper.
                if (Build.VERSION.SDK_INT <= 23) {
                    val homeSetWallpaperTaskAndroidM =
                        this.activity.WallpaperTask(this.activity, "Wallpaper Setting...", WallpaperApplyTask(0, this))
                    homeSetWallpaperTaskAndroidM.execute(*arrayOf<String>())
                } else {
                    val homeSetWallpaperTaskAboveAndroidM =
                        this.activity.WallpaperTask(this.activity, "Wallpaper Setting...", WallpaperApplyTask(1, this))
                    homeSetWallpaperTaskAboveAndroidM.execute(*arrayOf<String>())
                }
            }
            4 -> {
                // There is no version split here, because setLockScreen does its own API 24 check.
                val lockSetWallpaperTask =
                    this.activity.WallpaperTask(this.activity, "Wallpaper Setting...", WallpaperApplyTask(2, this))
                lockSetWallpaperTask.execute(*arrayOf<String>())
            }
        }
    }

    /**
     * The flag is set before the attempt, so it stays true even when setBitmap throws. The
     * one-argument setBitmap applies the activity's bitmap for the current page without any
     * which-screen flag.
     */
    fun setHomeScreen() {
        this.activity.isWallpaperApplied = true
        val currentItem = this.activity.viewpager2.currentItem
        val wallpaperManager = WallpaperManager.getInstance(this.activity)
        try {
            wallpaperManager.setBitmap(this.activity.getHomeScreenBitmap(currentItem, wallpaperManager))
            // On success the Snackbar gets a background from the green colour string, white
            // centred text, and a success icon.
            val snackbar = Snackbar.make(
                this.activity.findViewById(android.R.id.content),
                this.activity.getString(R.string.set_success_home_screen),
                Snackbar.LENGTH_SHORT
            )
            val view = snackbar.view
            view!!.setBackgroundColor(Color.parseColor(this.activity.getString(R.string.green)))
            val textView = view.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            // The icon goes in the start slot; the zeros leave the top, end and bottom slots
            // empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sucess, 0, 0, 0)
            // compoundDrawablePadding is in pixels, so the gap looks smaller on denser screens.
            textView.compoundDrawablePadding = 15
            textView.gravity = Gravity.CENTER
            snackbar.show()
        } catch (e: IOException) {
            // Only IOException from setBitmap is caught. The failure Snackbar copies the success
            // styling but uses the red colour, the failure string and the error icon.
            e.printStackTrace()
            val snackbar = Snackbar.make(
                this.activity.findViewById(android.R.id.content),
                this.activity.getString(R.string.set_failed__home_screen),
                Snackbar.LENGTH_SHORT
            )
            val view2 = snackbar.view
            view2!!.setBackgroundColor(Color.parseColor(this.activity.getString(R.string.red)))
            val textView2 = view2.findViewById<TextView>(R.id.snackbar_text)
            textView2.setTextColor(Color.WHITE)
            textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0)
            textView2.compoundDrawablePadding = 15
            textView2.gravity = Gravity.CENTER
            snackbar.show()
        }
    }

    /**
     * Writing only the lock screen needs the four-argument setBitmap from API 24. Below that, a
     * Toast is shown and nothing is written, yet isWallpaperApplied has already been set to true.
     */
    fun setLockScreen() {
        this.activity.isWallpaperApplied = true
        val currentItem = this.activity.viewpager2.currentItem
        val wallpaperManager = WallpaperManager.getInstance(this.activity)
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // A null crop hint uses the whole bitmap, true allows the wallpaper to be backed
                // up, and FLAG_LOCK limits the change to the lock screen.
                wallpaperManager.setBitmap(this.activity.getLockScreenBitmap(currentItem, wallpaperManager), null, true, WallpaperManager.FLAG_LOCK)
                val snackbar = Snackbar.make(
                    this.activity.findViewById(android.R.id.content),
                    this.activity.getString(R.string.set_success_lock_screen),
                    Snackbar.LENGTH_SHORT
                )
                val view = snackbar.view
                view!!.setBackgroundColor(Color.parseColor(this.activity.getString(R.string.green)))
                val textView = view.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sucess, 0, 0, 0)
                textView.compoundDrawablePadding = 15
                textView.gravity = Gravity.CENTER
                snackbar.show()
                // Returning here keeps the older-device Toast below from also showing after a
                // successful set.
                return
            }
            Toast.makeText(this.activity, "Sorry your device does not allow lock screen wallpaper setting", Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            e.printStackTrace()
            val snackbar = Snackbar.make(
                this.activity.findViewById(android.R.id.content),
                this.activity.getString(R.string.set_failed_lock_screen),
                Snackbar.LENGTH_SHORT
            )
            val view2 = snackbar.view
            view2!!.setBackgroundColor(Color.parseColor(this.activity.getString(R.string.red)))
            val textView2 = view2.findViewById<TextView>(R.id.snackbar_text)
            textView2.setTextColor(Color.WHITE)
            textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0)
            textView2.compoundDrawablePadding = 15
            textView2.gravity = Gravity.CENTER
            snackbar.show()
        }
    }

    /**
     * Below API 24 this writes nothing and shows no message, though the flag is still set.
     */
    fun setHomeAndLockScreen() {
        this.activity.isWallpaperApplied = true
        val currentItem = this.activity.viewpager2.currentItem
        val wallpaperManager = WallpaperManager.getInstance(this.activity)
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // The lock screen is written first. If this call throws, the home call is skipped
                // and the failure Snackbar appears.
                wallpaperManager.setBitmap(this.activity.getLockScreenBitmap(currentItem, wallpaperManager), null, true, WallpaperManager.FLAG_LOCK)
                // FLAG_SYSTEM targets the home screen. Each screen gets its own bitmap from the
                // activity for the same pager item.
                wallpaperManager.setBitmap(this.activity.getHomeScreenBitmap(currentItem, wallpaperManager), null, true, WallpaperManager.FLAG_SYSTEM)
                val snackbar = Snackbar.make(
                    this.activity.findViewById(android.R.id.content),
                    this.activity.getString(R.string.set_success_home_and_lock_screen),
                    Snackbar.LENGTH_SHORT
                )
                val view = snackbar.view
                view!!.setBackgroundColor(Color.parseColor(this.activity.getString(R.string.green)))
                val textView = view.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sucess, 0, 0, 0)
                textView.compoundDrawablePadding = 15
                textView.gravity = Gravity.CENTER
                snackbar.show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            val snackbar = Snackbar.make(
                this.activity.findViewById(android.R.id.content),
                this.activity.getString(R.string.set_failed_home_and_lock_screen),
                Snackbar.LENGTH_SHORT
            )
            val view2 = snackbar.view
            view2!!.setBackgroundColor(Color.parseColor(this.activity.getString(R.string.red)))
            val textView2 = view2.findViewById<TextView>(R.id.snackbar_text)
            textView2.setTextColor(Color.WHITE)
            textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0)
            textView2.compoundDrawablePadding = 15
            textView2.gravity = Gravity.CENTER
            snackbar.show()
        }
    }

    /**
     * applyOnXiaomi, applyHomeScreen and applyBothScreens all make the same static applyWallpaper
     * call. They differ only in which WallpaperApplyTask type leads to them: 6, 1 and 8.
     */
    fun applyOnXiaomi() {
        NeonFullScreenWallpaper.applyWallpaper(this.activity)
    }

    fun applyHomeScreen() {
        NeonFullScreenWallpaper.applyWallpaper(this.activity)
    }

    fun applyBothScreens() {
        NeonFullScreenWallpaper.applyWallpaper(this.activity)
    }

    /**
     * hideWallpaper, loadWallpaper and downloadWallpaper pass the activity to the matching static
     * helper. They give WallpaperApplyTask, types 3, 5 and 4, a method to call on the listener.
     */
    fun hideWallpaper() {
        NeonFullScreenWallpaper.hideWallpaper(this.activity)
    }

    fun loadWallpaper() {
        NeonFullScreenWallpaper.loadWallpaper(this.activity)
    }

    fun downloadWallpaper() {
        NeonFullScreenWallpaper.downloadWallpaper(this.activity)
    }

    // Runs the wallpaper action selected by type once the task has started.
    internal class WallpaperApplyTask(private val type: Int, private val contextObject: Any) :
        () -> Unit {
        /**
         * contextObject is typed Any and is cast on every call, so an object that is not a
         * WallpaperActionListener throws ClassCastException when invoked. A type outside 0 to 8
         * does nothing. For example, onActionSelected(4) builds type 2, and invoking it calls
         * setLockScreen.
         */
        override fun invoke() {
            when (this.type) {
                0 -> (this.contextObject as WallpaperActionListener).setHomeScreen()
                1 -> (this.contextObject as WallpaperActionListener).applyHomeScreen()
                2 -> (this.contextObject as WallpaperActionListener).setLockScreen()
                3 -> (this.contextObject as WallpaperActionListener).hideWallpaper()
                4 -> (this.contextObject as WallpaperActionListener).downloadWallpaper()
                5 -> (this.contextObject as WallpaperActionListener).loadWallpaper()
                6 -> (this.contextObject as WallpaperActionListener).applyOnXiaomi()
                7 -> (this.contextObject as WallpaperActionListener).setHomeAndLockScreen()
                8 -> (this.contextObject as WallpaperActionListener).applyBothScreens()
            }
        }
    }
}
