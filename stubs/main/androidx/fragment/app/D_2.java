package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in, under the name that ConfigClickListener reads, for the activity-result contract that
 * starts the intent it is given and returns the result code with the intent that comes back.
 */
public final class D_2 extends ActivityResultContract<Intent, ActivityResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
