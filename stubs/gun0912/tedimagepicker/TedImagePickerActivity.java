package gun0912.tedimagepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import unnamed.DrawerClickListener;

/**
 * Stand-in for the image picker library's screen (the library is not served): a DrawerLayout with a start drawer
 * for the album list, and the buttons whose clicks DrawerClickListener handles, modes 0 to 3.
 */
public class TedImagePickerActivity extends AppCompatActivity {
    final Binding binding = new Binding();

    /** The screen's binding: n the DrawerLayout, F whether the album list is shown, u(flag) its setter. */
    public static final class Binding {
        public DrawerLayout n;
        public boolean F;

        public void u(boolean albumListShown) {
            F = albumListShown;
        }
    }

    public static Binding G(TedImagePickerActivity activity) {
        return activity.binding;
    }

    /** Completes the selection. */
    public static void M(TedImagePickerActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        String[] labels = {"Albums", "Done", "Select", "Album list"};
        for (int mode = 0; mode < labels.length; mode++) {
            Button button = new Button(this);
            button.setText(labels[mode]);
            button.setOnClickListener(new DrawerClickListener(mode, this));
            content.addView(button);
        }
        FrameLayout drawer = new FrameLayout(this);
        drawer.setBackgroundColor(0xFF303030);
        binding.n = new DrawerLayout(this);
        binding.n.addView(content, new DrawerLayout.LayoutParams(-1, -1));
        binding.n.addView(drawer, new DrawerLayout.LayoutParams(600, -1, Gravity.START));
        setContentView(binding.n);
    }
}
