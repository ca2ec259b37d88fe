/*
 * Binds an input field layout whose root is an MTextInputLayout containing one MEditText. bind
 * finds the edit text by ID and reuses the root view itself as tilView, so tilView and getRoot()
 * are the same object. A missing edit text raises a NullPointerException naming its ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InputFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextInputLayout rootView;

  @NonNull
  public final MEditText tietView;

  @NonNull
  public final MTextInputLayout tilView;

  private InputFieldLayoutBinding(@NonNull MTextInputLayout rootView, @NonNull MEditText tietView,
      @NonNull MTextInputLayout tilView) {
    this.rootView = rootView;
    this.tietView = tietView;
    this.tilView = tilView;
  }

  @Override
  @NonNull
  public MTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_field_layout, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added here rather than
    // by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tietView;
      MEditText tietView = rootView.findViewById(id);
      if (tietView == null) {
        break missingId;
      }

      // tilView needs no lookup or null check because it is the root; if the root is not an
      // MTextInputLayout, this cast throws ClassCastException.
      MTextInputLayout tilView = (MTextInputLayout) rootView;

      return new InputFieldLayoutBinding((MTextInputLayout) rootView, tietView, tilView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
