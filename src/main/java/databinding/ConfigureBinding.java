/*
 * Holds the configure screen's views in public final fields, set once by the constructor and never
 * reassigned. The activity reads these fields to wire the choose, save, cancel and page buttons
 * and to swap the choose group for the preview group. It hands getRoot to setContentView. The
 * tests read the preview image, the file name and the page label through the same fields to see
 * what the screen shows.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * The configure layout's views, as ConfigInitializer finds them.
 */
public final class ConfigureBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView chooseFileText;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    /**
     * Its checked state decides whether the file name is saved for the widget: ticked stores the
     * name, and unticked stores only the URI, as the tests show.
     */
    public final MaterialCheckBox saveNameCheckBox;
    /**
     * A Group toggles all its member views at once; the activity hides this one and shows
     * previewGroup once a document is picked.
     */
    public final Group chooseGroup;
    public final Group previewGroup;
    public final AppCompatImageButton nextPageButton;
    public final AppCompatImageButton previousPageButton;
    /**
     * Shows the page bitmap being rendered; the tests compare its drawable's bitmap with the
     * activity's pageBitmap by identity.
     */
    public final AppCompatImageView previewImage;
    public final MaterialTextView fileNameText;
    /**
     * Shows a one-based label over the total, such as "Page 1 of 3" for index 0 of a three-page
     * document.
     */
    public final MaterialTextView pageText;

    public ConfigureBinding(ConstraintLayout rootView, MaterialTextView chooseFileText, MaterialButton cancelButton,
            MaterialButton saveButton, MaterialCheckBox saveNameCheckBox, Group chooseGroup, Group previewGroup,
            AppCompatImageButton nextPageButton, AppCompatImageButton previousPageButton, AppCompatImageView previewImage,
            MaterialTextView fileNameText, MaterialTextView pageText) {
        this.rootView = rootView;
        this.chooseFileText = chooseFileText;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.saveNameCheckBox = saveNameCheckBox;
        this.chooseGroup = chooseGroup;
        this.previewGroup = previewGroup;
        this.nextPageButton = nextPageButton;
        this.previousPageButton = previousPageButton;
        this.previewImage = previewImage;
        this.fileNameText = fileNameText;
        this.pageText = pageText;
    }

    /**
     * The root layout that the activity passes to setContentView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
