/*
 * Robolectric tests for how the app starts. The first test finds the launcher activity in the
 * manifest through the package manager and starts it with a launcher intent. It collects every
 * TextView's text in order and checks the rows, the version line and the list's width share in
 * both orientations. The second test starts MainActivity when it is not the root of its task and
 * expects it to finish without building its layout.
 */
package ar.lanlelin.cydetec

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: the manifest's launcher activity, as the launcher starts it. Prints what the home screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * setPackage limits the query to this app, so single() fails if the manifest declares no
     * launcher activity or more than one.
     */
    private val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().packageName)

    /**
     * Walks depth-first through children in index order, so the list follows the views' order in
     * the layout. Views that are neither a TextView nor a group add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun widthPercent(activity: MainActivity) =
        (activity.findViewById<LinearLayout>(R.id.linearLayout).layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth

    @Test
    fun launcherShowsTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<MainActivity>, Intent(launch)).setup().get()
        val shown = texts(activity.findViewById(android.R.id.content))
        println("Home screen of ${app.getString(R.string.app_name)}: " + shown.joinToString(" | "))

        assertEquals(listOf(R.string.rate, R.string.camera, R.string.gallery, R.string.settings).map(app::getString) + "Version 2.3", shown)
        // 0.7 is the share of the parent's width the LinearLayout is constrained to in portrait;
        // after a landscape configuration change it becomes 0.9.
        assertEquals(0.7f, widthPercent(activity), 0f)
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(0.9f, widthPercent(activity), 0f)
    }

    @Test
    fun aSecondLaunchIntoTheTaskFinishesAtOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(launch))
        // Set before setup, because the task-root check takes effect while the activity is being
        // created.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val activity = controller.setup().get()
        assertTrue(activity.isFinishing)
        // No linearLayout can be found, so the home layout was never set before the activity
        // finished.
        assertFalse(activity.findViewById<View>(R.id.linearLayout) != null)
    }
}
