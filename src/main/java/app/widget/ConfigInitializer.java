/*
 * Performs one of three setup steps for an activity, chosen by kind. Kind 0 inflates a layout and
 * builds a ConfigureBinding from its root and eleven child views. It fails with the resource name
 * of the first required view that a lookup returns as null. Kind 1 reads the app widget id from
 * the launching intent. Any other kind reports the activity as fully drawn and returns null.
 */
package app.widget;

import databinding.ConfigureBinding;

import functions.ResultProducer;

import helpers.Utils;

import ui.BaseActivity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ConfigInitializer implements ResultProducer {
    public final int kind;
    public final BaseActivity owner;

    public ConfigInitializer(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object produce() {
        // Kind 1 returns this when the activity has no intent or the intent has no extras.
        int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        ComponentActivity activity = this.owner;
        switch (this.kind) {
            case 0: {
                // The layout is inflated with no parent and not attached, so the returned view is
                // its own root. It is cast to ConstraintLayout when the binding is built.
                View inflate = activity.getLayoutInflater().inflate(2131427374, null, false);
                // i3 always holds the id of the lookup about to run. When a lookup fails, control
                // falls out of the nested ifs with that id still set. For example, if the check
                // box is missing, i3 holds the check box id and the exception names that resource.
                int i3 = 2131230825;

                MaterialTextView textView = (MaterialTextView) Utils.findChildViewById(inflate, 2131230825);
                if (textView != null) {
                    i3 = 2131230827;

                    MaterialButton button = (MaterialButton) Utils.findChildViewById(inflate, 2131230827);
                    if (button != null) {
                        i3 = 2131230828;

                        MaterialButton button2 = (MaterialButton) Utils.findChildViewById(inflate, 2131230828);
                        if (button2 != null) {
                            i3 = 2131230834;

                            MaterialCheckBox checkBox = (MaterialCheckBox) Utils.findChildViewById(inflate, 2131230834);
                            if (checkBox != null) {
                                i3 = 2131230847;

                                Group group = (Group) Utils.findChildViewById(inflate, 2131230847);
                                if (group != null) {
                                    i3 = 2131230870;

                                    Group group2 = (Group) Utils.findChildViewById(inflate, 2131230870);
                                    if (group2 != null) {
                                        i3 = 2131230951;

                                        AppCompatImageButton button3 = (AppCompatImageButton) Utils.findChildViewById(inflate, 2131230951);
                                        if (button3 != null) {
                                            i3 = 2131230952;

                                            AppCompatImageButton button4 = (AppCompatImageButton) Utils.findChildViewById(inflate, 2131230952);
                                            if (button4 != null) {
                                                i3 = 2131230969;

                                                // This view only has to exist. It is not passed to
                                                // the binding.
                                                if (Utils.findChildViewById(inflate, 2131230969) != null) {
                                                    i3 = 2131230970;

                                                    AppCompatImageView imageView2 = (AppCompatImageView) Utils.findChildViewById(inflate, 2131230970);
                                                    if (imageView2 != null) {
                                                        i3 = 2131231228;

                                                        // Like the ninth lookup, this view must exist but is
                                                        // not kept.
                                                        if (Utils.findChildViewById(inflate, 2131231228) != null) {
                                                            i3 = 2131231229;

                                                            MaterialTextView textView3 = (MaterialTextView) Utils.findChildViewById(inflate, 2131231229);
                                                            if (textView3 != null) {
                                                                i3 = 2131231231;

                                                                MaterialTextView textView4 = (MaterialTextView) Utils.findChildViewById(inflate, 2131231231);
                                                                if (textView4 != null) {
                                                                    // All thirteen lookups succeeded. The root and the
                                                                    // eleven kept views go to the binding in lookup
                                                                    // order.
                                                                    return new ConfigureBinding(
                                                                            (ConstraintLayout) inflate,
                                                                            textView,
                                                                            button,
                                                                            button2,
                                                                            checkBox,
                                                                            group,
                                                                            group2,
                                                                            button3,
                                                                            button4,
                                                                            imageView2,
                                                                            textView3,
                                                                            textView4
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the failing id into its "package:type/name" form for the
                // message.
                String resourceName = inflate.getResources().getResourceName(i3);

                // A missing view stops the setup here instead of producing a binding with null
                // fields.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 1: {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        // getInt returns 0, not the invalid id, when extras exist but lack the
                        // appWidgetId key.
                        widgetId = extras.getInt("appWidgetId");
                    }
                }

                return Integer.valueOf(widgetId);
            }

            default: {
                // Returns null because this step has no value to produce.
                activity.reportFullyDrawn();
                return null;
            }

        }
    }
}
