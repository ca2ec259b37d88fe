/*
 * Inflates or wraps the daycard_warning_dialog layout, a RelativeLayout holding a logo image and
 * three MTextView fields. Both inflate overloads hand the view to bind. bind resolves the four
 * children by ID and either returns a binding holding all of them or throws a NullPointerException
 * naming the first one it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DaycardWarningDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MTextView tvDialogMessage;

  @NonNull
  public final MTextView tvDialogSecondMessage;

  @NonNull
  public final MTextView tvDialogTile;

  private DaycardWarningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLogoDialog, @NonNull MTextView tvDialogMessage,
      @NonNull MTextView tvDialogSecondMessage, @NonNull MTextView tvDialogTile) {
    this.rootView = rootView;
    this.ivLogoDialog = ivLogoDialog;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogSecondMessage = tvDialogSecondMessage;
    this.tvDialogTile = tvDialogTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaycardWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaycardWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout parameters; the view is
    // attached explicitly below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.daycard_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaycardWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order ivLogoDialog, tvDialogMessage, tvDialogSecondMessage,
    // tvDialogTile; id is updated before each one, so a break leaves the ID of the first missing
    // view for the error message.
    missingId: {
      id = R.id.ivLogoDialog;
      AppCompatImageView ivLogoDialog = rootView.findViewById(id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      MTextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogSecondMessage;
      MTextView tvDialogSecondMessage = rootView.findViewById(id);
      if (tvDialogSecondMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTile;
      MTextView tvDialogTile = rootView.findViewById(id);
      if (tvDialogTile == null) {
        break missingId;
      }

      return new DaycardWarningDialogBinding((RelativeLayout) rootView, ivLogoDialog,
          tvDialogMessage, tvDialogSecondMessage, tvDialogTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
