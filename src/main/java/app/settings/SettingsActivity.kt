/*
 * Puts SettingsFragment straight into android.R.id.content, and only on first creation, because
 * after recreation the fragment manager restores the fragment itself.
 */
package app.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// Hosts the settings screen that the viewer's Settings button opens.
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }
}
