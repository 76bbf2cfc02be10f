// Stand-in for the Kotlin Android Extensions' synthetic views of layout activity_photo (that compiler plugin is
// gone from current Kotlin): each name finds the view with that id.
package kotlinx.android.synthetic.main.activity_photo

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import ar.lanlelin.cydetec.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Activity.buttonSave: FloatingActionButton get() = findViewById(R.id.buttonSave)
val Activity.buttonShare: FloatingActionButton get() = findViewById(R.id.buttonShare)
val Activity.recyclerGlitchThumbs: RecyclerView get() = findViewById(R.id.recyclerGlitchThumbs)
val Activity.recyclerGlitchThumbsUpper: RecyclerView get() = findViewById(R.id.recyclerGlitchThumbsUpper)
