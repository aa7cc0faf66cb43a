/*
 * Robolectric checks for the two dialog helpers on a plain Activity. showAlert's dialog carries
 * its title and message, cannot be cancelled and closes from its positive button, while
 * LoadingDialog shows its text in tvTip until dismissLoading.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.hd.neon.wallpapers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun alertShowsTitleAndMessageAndOnlyOkClosesIt() {
        DialogHelper(activity).showAlert("Title", "Message")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Title", shadowOf(dialog).title)
        assertEquals("Message", shadowOf(dialog).message)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dismissal after the button click is posted to the main looper, so the looper is
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingShowsItsMessageUntilDismissed() {
        val loading = LoadingDialog(activity)
        loading.showLoading("Loading...")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Loading...", dialog.findViewById<TextView>(R.id.tvTip).text.toString())
        loading.dismissLoading()
        assertFalse(dialog.isShowing)
    }
}
