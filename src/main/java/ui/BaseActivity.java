package ui;

import androidx.activity.ComponentActivity;

/**
 * The app's screens.
 */
public abstract class BaseActivity extends ComponentActivity {
}
