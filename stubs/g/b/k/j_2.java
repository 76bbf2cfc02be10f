package g.b.k;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for androidx.appcompat.app.AppCompatActivity under its short name: hands on to it. */
public class j_2 extends AppCompatActivity {
}
