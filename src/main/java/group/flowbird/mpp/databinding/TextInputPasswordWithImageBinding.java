/*
 * Binds a text-input row with a LinearLayout root holding a left image, a clear-text icon, an edit
 * text and its input layout. inflate builds the tree and defers to bind. bind resolves the four
 * children by id in a fixed order and throws, naming the first id it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TextInputPasswordWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearTextIcon;

  @NonNull
  public final MEditText editText;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final MTextInputLayout textInputLayout;

  private TextInputPasswordWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearTextIcon, @NonNull MEditText editText,
      @NonNull AppCompatImageView leftImageView, @NonNull MTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clearTextIcon = clearTextIcon;
    this.editText = editText;
    this.leftImageView = leftImageView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputPasswordWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputPasswordWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root, which bind needs. The parent
    // here only provides layout params.
    View root = inflater.inflate(R.layout.text_input_password_with_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputPasswordWithImageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // On any break, id still holds the id whose lookup returned null, and control goes to the
    // throw.
    missingId: {
      id = R.id.clearTextIcon;
      AppCompatImageView clearTextIcon = rootView.findViewById(id);
      if (clearTextIcon == null) {
        break missingId;
      }

      id = R.id.editText;
      MEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      AppCompatImageView leftImageView = rootView.findViewById(id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      MTextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new TextInputPasswordWithImageBinding((LinearLayout) rootView, clearTextIcon, editText,
          leftImageView, textInputLayout);
    }
    // Example: if clearTextIcon is present but editText is missing, id equals R.id.editText and
    // the message reports that entry. leftImageView and textInputLayout are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
