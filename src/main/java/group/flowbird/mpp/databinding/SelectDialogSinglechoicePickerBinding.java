/*
 * Wraps the single-choice picker row layout, whose root is a CheckedTextView with no children.
 * inflate inflates R.layout.select_dialog_singlechoice_picker and passes it to bind, which checks
 * for null and casts. The binding stores that one view twice, as the root and as text1.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

import java.util.Objects;

public final class SelectDialogSinglechoicePickerBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Refers to the same object as the root, so changes made through text1 show up in getRoot.
   */
  @NonNull
  public final CheckedTextView text1;

  private SelectDialogSinglechoicePickerBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogSinglechoicePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogSinglechoicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_dialog_singlechoice_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogSinglechoicePickerBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through the casts below and leave both fields null. This
    // check throws NullPointerException with the message "rootView" first.
    Objects.requireNonNull(rootView, "rootView");

    // No lookup is done, because the root is itself the text1 view. Both casts throw
    // ClassCastException for a root that is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SelectDialogSinglechoicePickerBinding((CheckedTextView) rootView, text1);
  }
}
