/*
 * Runs the launcher screen: onCreate fills the shared WallpaperStore list once, shows it in a
 * ViewPager2, and sends the Apply dialog's chosen index to a WallpaperActionListener. The
 * companion's @JvmStatic functions perform each action on the current page: hide, save, hand to
 * the system Set-as chooser, and delete its cached copy. They take the activity as a parameter, so
 * Java action classes such as BothScreensAction can call them. Saving below SDK 29 goes through
 * checkPermission, which parks the action in pendingAction until onRequestPermissionsResult. Long
 * steps run inside ProgressTask, and once a wallpaper has been applied, leaving asks for a review.
 */
package com.hd.neon.wallpapers.wallpaperfullscreen

import android.Manifest
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.settings.SettingsActivity
import app.ui.dialogs.ActionClickListener
import app.ui.dialogs.DialogClickListener
import app.ui.dialogs.DialogHelper
import app.ui.dialogs.LoadingDialog
import app.ui.dialogs.ReviewRequestListener
import app.wallpaper.action.DeleteWallpaperAction
import app.wallpaper.action.OpenImageAction
import app.wallpaper.action.RunnableAction
import app.wallpaper.action.ShareImageAction
import app.wallpaper.action.WallpaperActionListener
import app.wallpaper.action.WallpaperPagerAdapter
import app.wallpaper.data.WallpaperModel
import app.wallpaper.data.WallpaperStore
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.hd.neon.wallpapers.R
import java.io.File
import java.io.FileOutputStream

/**
 * The launcher screen: pages through the bundled wallpapers; Apply opens the list of actions that
 * WallpaperActionListener carries out, Settings opens the settings screen.
 */
class NeonFullScreenWallpaper : AppCompatActivity() {
    /**
     * applyWallpaper sets this when the Set-as chooser starts, and onBackPressed reads it to
     * decide whether to request a review.
     */
    var isWallpaperApplied = false
    lateinit var viewpager2: ViewPager2
    /**
     * Set in onCreate; the companion functions reach it through the activity, so they work only
     * after onCreate.
     */
    lateinit var actionListener: WallpaperActionListener
    // Kept while the storage permission is asked for, run once it is granted.
    private var pendingAction: RunnableAction? = null
    lateinit var reviewManager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_neon_full_screen)
        reviewManager = ReviewManagerFactory.create(this)
        // The list is static and outlives this activity, so it is filled only when empty;
        // otherwise a recreated activity would append a second copy. Once every wallpaper has been
        // hidden, the list is empty again and the next onCreate refills all of them.
        if (WallpaperStore.wallpapers.isEmpty()) {
            resources.getStringArray(R.array.wallpapers).mapTo(WallpaperStore.wallpapers) { WallpaperModel(it) }
        }
        viewpager2 = findViewById(R.id.viewpager2)
        // The adapter gets the store's own list, which hideWallpaper edits before notifying it, so
        // the pager and the list stay in step.
        viewpager2.adapter = WallpaperPagerAdapter(this, WallpaperStore.wallpapers)
        actionListener = WallpaperActionListener(this, getString(R.string.app_name))
        findViewById<View>(R.id.applyButton).setOnClickListener(ActionClickListener {
            // which is the zero-based row of R.array.wallpaper_actions, passed unchanged to
            // onActionSelected.
            AlertDialog.Builder(this).setItems(R.array.wallpaper_actions, DialogClickListener { _: DialogInterface, which: Int ->
                actionListener.onActionSelected(which)
            }).show()
        })
        findViewById<View>(R.id.settingsButton).setOnClickListener(ActionClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        })
    }

    // Leaving after a wallpaper was applied asks for an in-app review.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isWallpaperApplied) {
            // The review request is asynchronous: super.onBackPressed below finishes the activity
            // without waiting, and ReviewRequestListener still runs on the main thread when the
            // task completes.
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener(TaskExecutors.MAIN_THREAD, ReviewRequestListener(reviewManager, this))
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With nothing parked there is nothing to do; requestCode is not compared, so any
        // permission result consumes the parked action.
        val action = pendingAction ?: return
        // Cleared before running, so a later result cannot run the same action twice.
        pendingAction = null
        // An empty grantResults, as when the request is interrupted, gives null and takes the
        // denied path.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            action.invoke()
        } else {
            DialogHelper(this).showAlert("Permission denied", "Storage permission is needed to save the wallpaper.")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any resultCode, cancel included, deletes the cached copy that applyWallpaper wrote.
        if (requestCode == SET_AS_REQUEST) {
            DeleteWallpaperAction(actionListener).invoke()
        }
    }

    fun setBothScreens(action: () -> Unit) {
        // action runs at once, or after the storage grant when checkPermission has to ask.
        checkPermission(this, action)
    }

    // The home screen takes the wallpaper manager's desired size, or the screen's where it gives none.
    fun getHomeScreenBitmap(position: Int, wallpaperManager: WallpaperManager): Bitmap {
        // Example: a desired size of 0 by 0 falls through to the display's pixel size, while 2160
        // by 1920 is used as the target.
        val width = wallpaperManager.desiredMinimumWidth
        val height = wallpaperManager.desiredMinimumHeight
        if (width > 0 && height > 0) {
            return scaledBitmap(position, width, height)
        }
        return getLockScreenBitmap(position, wallpaperManager)
    }

    fun getLockScreenBitmap(position: Int, wallpaperManager: WallpaperManager): Bitmap {
        val metrics = resources.displayMetrics
        // The target is the display's pixel size; wallpaperManager does not affect it.
        return scaledBitmap(position, metrics.widthPixels, metrics.heightPixels)
    }

    // Scaled only with the Scale setting on; otherwise the image as it is.
    private fun scaledBitmap(position: Int, width: Int, height: Int): Bitmap {
        val bitmap = loadBitmap(position)
        // The setting defaults to false, so an unset preference returns the decoded image
        // untouched.
        if (!getSharedPreferences("wallpaperScale", Context.MODE_PRIVATE).getBoolean("wallpaperScaleKey", false)) {
            return bitmap
        }
        // Stretches the image to exactly width by height, ignoring its aspect ratio; filtering
        // smooths the result.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * !! throws when the resolver returns no stream, and use closes the stream once decoding ends.
     */
    private fun loadBitmap(position: Int): Bitmap =
        contentResolver.openInputStream(Uri.parse(WallpaperStore.wallpapers[position].image))!!.use { BitmapFactory.decodeStream(it) }

    /**
     * Shows message in a LoadingDialog while action runs on the main thread, then vibrates briefly
     * when the Vibrate setting is on.
     */
    open inner class ProgressTask(private val activity: NeonFullScreenWallpaper, private val message: String, private val action: () -> Unit) :
        AsyncTask<String, Void, Unit>() {
        private val loadingDialog = LoadingDialog(activity)

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            loadingDialog.showLoading(message)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: Unit) {
            action()
            loadingDialog.dismissLoading()
            // The vibrate preference defaults to false, so there is no vibration unless it was
            // switched on.
            if (activity.getSharedPreferences("vibrate", Context.MODE_PRIVATE).getBoolean("vibrateKey", false)) {
                (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VIBRATE_MILLIS)
            }
        }
    }

    /**
     * Adds nothing to ProgressTask; it differs only by type.
     */
    inner class WallpaperTask(activity: NeonFullScreenWallpaper, message: String, action: () -> Unit) :
        ProgressTask(activity, message, action)

    companion object {
        /**
         * Passed to requestPermissions; onRequestPermissionsResult does not check it.
         */
        private const val STORAGE_REQUEST = 1
        /**
         * Must match the check in onActivityResult, or the cached copy is never deleted.
         */
        private const val SET_AS_REQUEST = 2
        private const val VIBRATE_MILLIS = 100L
        /**
         * Shared by applyWallpaper and deleteWallpaper, so the delete removes exactly the file the
         * apply wrote.
         */
        private const val CACHED_WALLPAPER = "wallpaper.png"

        // Below SDK 29 saving needs WRITE_EXTERNAL_STORAGE: without it, it is asked for first.
        @JvmStatic
        fun checkPermission(activity: NeonFullScreenWallpaper, action: () -> Unit) {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            // From SDK 29 on, or with the permission already granted, action runs at once.
            if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Only one action can wait; a second request before the answer replaces the first.
                activity.pendingAction = RunnableAction(action)
                ActivityCompat.requestPermissions(activity, arrayOf(permission), STORAGE_REQUEST)
            } else {
                action()
            }
        }

        @JvmStatic
        fun hideWallpaper(activity: NeonFullScreenWallpaper) {
            val position = activity.viewpager2.currentItem
            // Removes the page shown now from the shared list, and notifyItemRemoved then moves
            // the pager to its neighbour. Example: three wallpapers on page 0 leave two, and the
            // old second becomes the first.
            WallpaperStore.wallpapers.removeAt(position)
            activity.viewpager2.adapter!!.notifyItemRemoved(position)
        }

        @JvmStatic
        fun performExtraAction(activity: NeonFullScreenWallpaper) {
            downloadWallpaper(activity)
        }

        // Saves the current wallpaper under Pictures/<app_name>, then offers to open it.
        @JvmStatic
        fun downloadWallpaper(activity: NeonFullScreenWallpaper) {
            // Decodes the page shown at call time, at full size with no scaling.
            val bitmap = activity.loadBitmap(activity.viewpager2.currentItem)
            val folder = Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
            // The millisecond timestamp keeps file names distinct across saves.
            val name = "wallpaper_" + System.currentTimeMillis() + ".png"
            val openAction: () -> Unit
            if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
                // insert returns the new row's URI, and !! throws if the resolver refuses the row.
                val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                activity.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                openAction = OpenImageAction(activity, uri)
            } else {
                // Below SDK 29 the file goes straight under the external storage root; mkdirs does
                // nothing when the folder already exists.
                val directory = File(Environment.getExternalStorageDirectory(), folder)
                directory.mkdirs()
                val file = File(directory, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // Here Open shares the saved file through ShareImageAction instead of viewing a
                // MediaStore row.
                openAction = ShareImageAction(activity, file)
            }
            // Both paths end here; openAction runs only if the user taps Open before the snackbar
            // hides.
            Snackbar.make(activity.findViewById(android.R.id.content), "Wallpaper saved to $folder", Snackbar.LENGTH_LONG)
                .setAction("Open", ActionClickListener(openAction))
                .show()
        }

        // Before SDK 24 one wallpaper serves both screens.
        @JvmStatic
        fun loadWallpaper(activity: NeonFullScreenWallpaper) {
            activity.actionListener.setHomeScreen()
        }

        // Hands the current wallpaper to the system's Set-as screen; its cached copy is deleted on return.
        @JvmStatic
        fun applyWallpaper(activity: NeonFullScreenWallpaper) {
            val file = File(activity.cacheDir, CACHED_WALLPAPER)
            // Overwrites the single cached copy, so only the latest applied image is kept.
            FileOutputStream(file).use { activity.loadBitmap(activity.viewpager2.currentItem).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // getUriForFile turns the cache file into a content URI under the authority
            // packageName plus .provider, and the read grant below lets the chosen app open it.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The result comes back to onActivityResult with SET_AS_REQUEST, which deletes the
            // cached copy.
            activity.startActivityForResult(Intent.createChooser(intent, "Set as:"), SET_AS_REQUEST)
            // Set as soon as the chooser starts, before the user picks anything or cancels.
            activity.isWallpaperApplied = true
        }

        @JvmStatic
        fun deleteWallpaper(activity: NeonFullScreenWallpaper) {
            // delete returns false for a missing file and that result is ignored, so a repeated
            // call does nothing.
            File(activity.cacheDir, CACHED_WALLPAPER).delete()
        }
    }
}
