package unnamed;

import android.app.Activity;

/** Stand-in for androidx's ComponentActivity: the plain Android activity it builds on. */
public class ActivityBase extends Activity {
}
