/*
 * Binds a LinearLayout row holding a checkbox and an info icon, exposing both as final fields.
 * inflate creates the tree from the layout resource and passes it to bind. bind looks up the
 * checkbox first and the icon second, and returns a binding only when both are present; otherwise
 * it throws a NullPointerException naming the first ID it could not find.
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
import group.flowbird.mpp.translation.model.MCheckBox;

public final class InfoCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkBox;

  @NonNull
  public final AppCompatImageView infoIcon;

  private InfoCheckboxLayoutBinding(@NonNull LinearLayout rootView, @NonNull MCheckBox checkBox,
      @NonNull AppCompatImageView infoIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.info_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCheckboxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the checkbox is missing, the icon is never searched and the message names checkBox; if
      // only the icon is missing, id has moved on to R.id.infoIcon and that name is reported.
      id = R.id.checkBox;
      MCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-ID exception.
      return new InfoCheckboxLayoutBinding((LinearLayout) rootView, checkBox, infoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
