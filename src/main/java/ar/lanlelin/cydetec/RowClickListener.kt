/*
 * Sends taps on the four home-screen rows to their actions, chosen by the index given at
 * construction: 0 opens the store listing, 1 the camera, 2 the gallery and 3 the settings screen.
 * Each branch runs only when MainActivity.throttleClick accepts the click. That call disables the
 * view, and the branch re-enables it once its action has been started.
 */
package ar.lanlelin.cydetec

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import ar.lanlelin.cydetec.activities.SettingsActivity

class RowClickListener(private val index: Int, private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> if (MainActivity.throttleClick(activity, view)) {
                Toast.makeText(activity, activity.getString(R.string.opening_market), Toast.LENGTH_LONG).show()
                val packName = activity.packageName

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packName"))
                var found = false
                val infos = activity.packageManager.queryIntentActivities(intent, 0)

                // Prefer the Play Store app, fall back to the web page
                for (info in infos) {
                    // The store's component is set explicitly so that no chooser appears, and the
                    // flags start it in its own task.
                    if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                        val component = ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.component = component
                        activity.startActivity(intent)
                        found = true
                        break
                    }
                }
                // If no matching activity was found, the https page opens in whatever handles web
                // links.
                if (!found) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packName")))
                }
                view.isEnabled = true
            }
            1 -> if (MainActivity.throttleClick(activity, view)) {
                activity.openCamera()
                view.isEnabled = true
            }
            2 -> if (MainActivity.throttleClick(activity, view)) {
                activity.openGallery()
                view.isEnabled = true
            }
            // Any index other than 0 to 3 throws NullPointerException.
            3 -> if (MainActivity.throttleClick(activity, view)) {
                activity.startActivity(Intent(activity.applicationContext, SettingsActivity::class.java))
                view.isEnabled = true
            }
            else -> throw NullPointerException()
        }
    }
}
