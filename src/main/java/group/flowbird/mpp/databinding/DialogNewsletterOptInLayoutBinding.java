/*
 * Inflates or wraps the dialog_newsletter_opt_in_layout, three plain Button views (btnNo,
 * btnRemindMeLater and btnYes) under a LinearLayout root. bind looks each one up by ID in that
 * order and returns a binding only when all three are present. Otherwise it throws a
 * NullPointerException with the resource name of the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class DialogNewsletterOptInLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnRemindMeLater;

  @NonNull
  public final Button btnYes;

  private DialogNewsletterOptInLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnRemindMeLater, @NonNull Button btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnRemindMeLater = btnRemindMeLater;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching is done by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_newsletter_opt_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsletterOptInLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If btnNo were absent, the break fires with id still equal to R.id.btnNo, and the message
    // names that ID without checking the other two.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnRemindMeLater;
      Button btnRemindMeLater = rootView.findViewById(id);
      if (btnRemindMeLater == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      return new DialogNewsletterOptInLayoutBinding((LinearLayout) rootView, btnNo,
          btnRemindMeLater, btnYes);
    }
    // getResourceName gives the full package:type/name form of the ID, so the message identifies
    // the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
