/*
 * Binds the item_account_setup_step_bar layout, exposing two divider views, an icon and a text
 * view under a LinearLayout root. Inflation feeds bind, which looks up the four children in order
 * and stops with a NullPointerException naming the first one missing.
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

public final class ItemAccountSetupStepBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemDivider1;

  @NonNull
  public final View itemDivider2;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final MTextView itemText;

  private ItemAccountSetupStepBarBinding(@NonNull LinearLayout rootView,
      @NonNull View itemDivider1, @NonNull View itemDivider2,
      @NonNull AppCompatImageView itemIcon, @NonNull MTextView itemText) {
    this.rootView = rootView;
    this.itemDivider1 = itemDivider1;
    this.itemDivider2 = itemDivider2;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters; attaching is done by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_setup_step_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSetupStepBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and a null result breaks here, so id names the first absent
    // view; for example, itemIcon when both icon and text are missing.
    missingId: {
      id = R.id.itemDivider1;
      View itemDivider1 = rootView.findViewById(id);
      if (itemDivider1 == null) {
        break missingId;
      }

      id = R.id.itemDivider2;
      View itemDivider2 = rootView.findViewById(id);
      if (itemDivider2 == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      AppCompatImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      MTextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemAccountSetupStepBarBinding((LinearLayout) rootView, itemDivider1, itemDivider2,
          itemIcon, itemText);
    }
    // Reached only by a break; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
