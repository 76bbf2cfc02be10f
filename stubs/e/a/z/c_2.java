package e.a.z;

import android.util.Log;

/** Stand-in for the camera library's logger under its short name: b() logs the call it is made in. */
public class c_2 {
    public void b() {
        Log.d("Fotoapparat", new Throwable().getStackTrace()[1].toString());
    }
}
