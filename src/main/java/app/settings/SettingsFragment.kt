/*
 * Builds the settings screen: a RecyclerView of six informational rows fed to SettingsAdapter, two
 * switches that mirror boolean flags in SharedPreferences, and a banner ad. onCreateView reads
 * each flag to set its switch, then attaches a ToggleListener that writes changes back under the
 * same preference file and key, so the read side and the write side must stay in step. The ad view
 * is looked up once the view exists, loaded after Mobile Ads initialization reports back, and
 * paused in onPause.
 */
package app.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.hd.neon.wallpapers.R

class SettingsFragment : Fragment() {

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {

        val view:View = inflater.inflate(R.layout.setting_fragment_neon, group, false)

        val settingsRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val context = activity as Context
        val settingsLayoutManager = LinearLayoutManager(activity as Activity)
        settingsRecyclerView.setLayoutManager(settingsLayoutManager)
        settingsRecyclerView.addItemDecoration(DividerItemDecoration(settingsRecyclerView.context, DividerItemDecoration.VERTICAL))

        // binding settings list data to recycler view
        val settingsDataList = ArrayList<SettingModel>()

        val string = StringBuilder()
        // The storage row's subtitle depends on the API level. From API 29 the Pictures folder is
        // inserted, giving the base text, then "/Pictures/", then the app name. Older levels
        // append the app name straight after the base text.
        if (Build.VERSION.SDK_INT < 29) {
            string.append(context.getString(R.string.storage_location_text))
        } else {
            string.append(context.getString(R.string.storage_location_text))
            string.append("/")
            string.append(Environment.DIRECTORY_PICTURES)
            string.append("/")
        }


        string.append(context.getString(R.string.app_name))

        // Row order matters: SettingClickListener dispatches on position (0 storage, 1 recommend, 2
        // rate, 3 feedback, 4 more apps, 5 version). Any reordering must be matched there.
        settingsDataList.add(SettingModel(R.drawable.ic_storage, "Storage Location", string.toString()))
        settingsDataList.add(SettingModel(R.drawable.ic_share_setting, "Recommend", "Share this app to your friends/family"))
        settingsDataList.add(SettingModel(R.drawable.ic_rate_review, "Rate this app", "Rate us with 5 stars if you like this app"))
        settingsDataList.add(SettingModel(R.drawable.ic_feedback, "Feedback", "Write mail to our support team"))
        settingsDataList.add(SettingModel(R.drawable.ic_apps, "More Apps", "Try our More Application"))
        // getting app version name
        val packageInfo: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)

        // The version row shows the versionName from the app's own PackageInfo, which is looked up
        // with flags 0.
        val versionName:String = packageInfo.versionName
        settingsDataList.add(SettingModel(R.drawable.ic_android, "App Version", versionName))

        // attaching the adapter to show the data list

        settingsRecyclerView.setAdapter(SettingsAdapter(context, settingsDataList))


        // On off Vibrate using switch

        val vibrateSwitch = view.findViewById(R.id.vibrate_on_off) as Switch
        // When the key was never written, the switch starts off (false).
        val vibrateSettingsPref: SharedPreferences = context.getSharedPreferences("vibrate", Context.MODE_PRIVATE)
        vibrateSwitch.isChecked = vibrateSettingsPref.getBoolean("vibrateKey", false)

        // The listener is attached only after the saved value is applied, so restoring the state
        // does not trigger a write back to preferences.
        vibrateSwitch.setOnCheckedChangeListener(ToggleListener(0, context))

        // scale wallpaper using switch
        val wallpaperScaleSwitch = view.findViewById(R.id.scale_wallpaper) as Switch
        val wallpaperScaleSettingPref: SharedPreferences = context.getSharedPreferences("wallpaperScale", Context.MODE_PRIVATE)
        wallpaperScaleSwitch.isChecked = wallpaperScaleSettingPref.getBoolean("wallpaperScaleKey", false)

        // Index 1 selects the wallpaperScale branch in ToggleListener. The index, not the switch,
        // decides which preference is written.
        wallpaperScaleSwitch.setOnCheckedChangeListener(ToggleListener(1, context))

        return view
    }


    /**
     * Runs after onCreateView, so requireView returns the inflated layout that holds the ad view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Start loading the ad in the background.
        adView = requireView().findViewById(R.id.adView)
        with(activity as Context){
            // The ad request is built only inside the initialization callback, so no load starts
            // before Mobile Ads finishes initializing.
            MobileAds.initialize(this) { initializationStatus ->
                adView.loadAd(AdRequest.Builder().build())
            }

        }
    }
    /**
     * Assigned in onActivityCreated and read by onPause.
     */
    lateinit var adView: AdView

    override fun onPause() {
        // Pauses the banner together with the fragment, before the superclass call.
        adView.pause()
        super.onPause()
    }
    /**
     * Maps an integer to one boolean preference. 0 writes vibrateKey in the vibrate file, 1 writes
     * wallpaperScaleKey in the wallpaperScale file, and any other value ignores the change. The
     * file names and keys must match those read in onCreateView, or a switch would show a stale
     * value the next time the screen opens.
     */
    internal class ToggleListener(private val value: Int, private val context: Context) : CompoundButton.OnCheckedChangeListener {


        override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {

            when (value) {
                0 -> {
                    val vibrateSharedPreferences: SharedPreferences = context.getSharedPreferences("vibrate", Context.MODE_PRIVATE)
                    val editor = vibrateSharedPreferences.edit()
                    editor.putBoolean("vibrateKey", isChecked)
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously, so the UI thread is not blocked.
                    editor.apply()

                }

                1 -> {

                    val wallpaperScalePref: SharedPreferences = context.getSharedPreferences("wallpaperScale", Context.MODE_PRIVATE)
                    val editor = wallpaperScalePref.edit()
                    editor.putBoolean("wallpaperScaleKey", isChecked)
                    editor.apply()


                }

                else ->{}
            }
        }

    }

}
