/*
 * Handles a click on one settings row by branching on its fixed position. The storage-path and
 * version rows build a toast that the shared show at the end displays. The share, store-page, mail
 * and developer-search rows first check the active network, then start an activity through the
 * row's context or show network_error. Texts and contexts come from the adapter: item.context for
 * the end toasts, and item.storageInfo for the path, the version and the context that starts
 * activities.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.hd.neon.wallpapers.R

/**
 * position is the clicked row, and its meaning depends on the row order built in
 * SettingsFragment. Rows 1 to 4 return early after handling their own feedback. Only rows 0 and 5
 * and unknown positions reach the shared toast at the end.
 */
internal class SettingClickListener(private val item: SettingsAdapter, private val position: Int) : View.OnClickListener {
    /**
     * Each click reads the network state afresh, so a connection that comes back between clicks is
     * picked up.
     */
    override fun onClick(view: View?) {
        // Every branch that does not return assigns this, so the final show always has a toast.
        val toast: Toast
        when (position) {
            0 -> {

                // Row 0 shows the storage path as is, the same text that row 0 displays as its
                // description in the tests.
                toast = Toast.makeText(item.context, item.storageInfo.storagePath, Toast.LENGTH_LONG)

            }
            1 -> {

                // activeNetworkInfo is null when there is no default network, and the null check
                // below turns that into the network_error toast.
                val connect = item.storageInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetworkInfo = connect.activeNetworkInfo

                // Sharing only starts with an active connection, otherwise a network_error toast
                // is shown. Any exception while building or starting the chooser is printed and
                // swallowed, so the user sees nothing in that case.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {

                    try {

                        // ACTION_SEND with text/plain lets any app that accepts plain text receive
                        // the recommendation.
                        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        // trimMargin strips everything up to each '|'. The text becomes three
                        // lines: the recommendation, a blank line, and a store link built from
                        // this packageName.
                        val shareBody =
                          """
                                        |Let me Recommend you ${item.storageInfo.context.getString(R.string.app_name)} Application
                                        |
                                        |https://play.google.com/store/apps/details?id=${item.storageInfo.context.packageName}
                                    """.trimMargin()

                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                        // createChooser wraps shareIntent, so the activity started is the chooser
                        // and the share intent travels inside it as EXTRA_INTENT.
                        item.storageInfo.context.startActivity(Intent.createChooser(shareIntent, "Share vai"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {

                    Toast.makeText(item.storageInfo.context, item.storageInfo.context.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                }
                return
            }
            3 -> {
                // Same connectivity check as row 1: no active or no connected network leads only
                // to the network_error toast below.
                val connectManager = item.storageInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {

                    // Stays false unless getPackageInfo finds the mail app's package.
                    var gmailInstalled = false
                    val packageManager = item.storageInfo.context.packageManager
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so reaching the next line means it is installed.
                        packageManager.getPackageInfo("com.google.android.gm", 0)
                        gmailInstalled = true
                    } catch (e: PackageManager.NameNotFoundException) {
                        gmailInstalled = false
                    }

                    if (gmailInstalled) {

                        val i = Intent(Intent.ACTION_SEND)
                        // Subject and body are empty strings, so the composer opens with only the
                        // recipient filled in.
                        i.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                        i.putExtra(Intent.EXTRA_SUBJECT, "")
                        i.putExtra(Intent.EXTRA_TEXT, "")
                        i.type = "message/rfc822"
                        // setPackage limits the send to that single app, so no chooser appears.
                        // "message/rfc822" marks the intent as an email.
                        i.setPackage("com.google.android.gm")
                        // Starting can still fail when the package is installed but has no
                        // activity for this send, and that case ends in a short Not Found toast.
                        try {
                            item.storageInfo.context.startActivity(i)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(item.storageInfo.context, "Not Found", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        // No activity is started in this case, only this toast.
                        Toast.makeText(item.storageInfo.context, "Please Download Gmail App and try to give feedback again", Toast.LENGTH_LONG).show()
                    }
                } else {

                    Toast.makeText(item.storageInfo.context, item.storageInfo.context.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                }
                return
            }


            2 -> {


                val connect = item.storageInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetworkInfo = connect.activeNetworkInfo

                // Same network check as rows 1 and 3.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {

                    try {
                        // The market: scheme opens the store app. If no activity handles it, the
                        // same page is opened as a web URL instead.
                        item.storageInfo.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${item.storageInfo.context.packageName}")))

                    } catch (e: ActivityNotFoundException) {
                        // Both forms carry the package name as the id parameter, so the market URI
                        // and this web fallback point at the same listing.
                        item.storageInfo.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${item.storageInfo.context.packageName}")))

                    }

                } else {

                    Toast.makeText(item.storageInfo.context, item.storageInfo.context.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                }
                return

            }
            4 -> {

                val connect = item.storageInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetworkInfo = connect.activeNetworkInfo

                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    try {
                        // Same pattern as row 2: a store search by developer_name first, then the
                        // web developer page as the fallback.
                        item.storageInfo.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + item.storageInfo.context.getString(R.string.developer_name))))

                    } catch (e: ActivityNotFoundException) {
                        // developer_name is appended as is, after pub: in the store search and
                        // after id= in the web fallback.
                        item.storageInfo.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + item.storageInfo.context.getString(R.string.developer_name))))

                    }

                } else {

                    Toast.makeText(item.storageInfo.context, item.storageInfo.context.getString(R.string.network_error), Toast.LENGTH_LONG).show()
                }
                return
            }

            5 -> {
                // versionName comes from storageInfo, so version 1.0 gives the toast App Version
                // 1.0.
                toast = Toast.makeText(item.context, "App Version " + item.storageInfo.versionName, Toast.LENGTH_LONG)

            }
        else-> toast = Toast.makeText(item.context, "Not Found Error", Toast.LENGTH_LONG)
        }

        // Positions outside 0 to 5, such as 6 or -1, arrive here with the Not Found Error toast.
        toast.show()

    }
}
