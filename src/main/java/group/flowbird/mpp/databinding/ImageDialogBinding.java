/*
 * Binds an image dialog layout: a title, a pass-number text, an image, and a button area that is
 * itself wrapped in its own BottomButtonBinding. inflate builds the tree from
 * R.layout.image_dialog and passes it to bind. bind finds the button container first, binds it,
 * then resolves the remaining three views by id. The first missing view ends the process with a
 * named error.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a plain view, so the button's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MTextView passNumberText;

  @NonNull
  public final MTextView title;

  private ImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull AppCompatImageView image,
      @NonNull MTextView passNumberText, @NonNull MTextView title) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.image = image;
    this.passNumberText = passNumberText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_with_background;
      // The container is fetched as a plain View, because the nested binding below does its own
      // typed lookups inside it.
      View buttonWithBackground = rootView.findViewById(id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // The nested bind runs before the image, pass-number and title lookups. Any exception it
      // throws therefore surfaces ahead of a missing-id error for those three views.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.passNumberText;
      MTextView passNumberText = rootView.findViewById(id);
      if (passNumberText == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The nested binding, not the raw container view, is stored in the field. The root is cast
      // to LinearLayout as in the other dialogs.
      return new ImageDialogBinding((LinearLayout) rootView, binding_buttonWithBackground, image,
          passNumberText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
