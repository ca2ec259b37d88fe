/*
 * Holds typed references to the views of the account info dialog layout, whose root is a CardView.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order and binds the nested bottom button layout through its own binding.
 * It then builds an immutable holder, or throws a NullPointerException naming the first id it
 * could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitAccountInfoDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BottomButtonBinding bottomButtonLayout;

  @NonNull
  public final View dividerBetweenImageAndName;

  @NonNull
  public final View dividerBetweenNameAndBtn;

  @NonNull
  public final AppCompatImageView imageAccount;

  @NonNull
  public final MTextView nameAccount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private TransitAccountInfoDialogBinding(@NonNull CardView rootView,
      @NonNull BottomButtonBinding bottomButtonLayout,
      @NonNull View dividerBetweenImageAndName, @NonNull View dividerBetweenNameAndBtn,
      @NonNull AppCompatImageView imageAccount, @NonNull MTextView nameAccount) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.dividerBetweenImageAndName = dividerBetweenImageAndName;
    this.dividerBetweenNameAndBtn = dividerBetweenNameAndBtn;
    this.imageAccount = imageAccount;
    this.nameAccount = nameAccount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params built
    // from parent without adding it; the root is attached by hand only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_account_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitAccountInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomButtonLayout;
      View bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }
      // The nested layout is bound before the later lookups, so anything its bind throws surfaces
      // ahead of any later missing-view check.
      BottomButtonBinding binding_bottomButtonLayout = BottomButtonBinding.bind(bottomButtonLayout);

      id = R.id.dividerBetweenImageAndName;
      View dividerBetweenImageAndName = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenImageAndName == null) {
        break missingId;
      }

      id = R.id.dividerBetweenNameAndBtn;
      View dividerBetweenNameAndBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenNameAndBtn == null) {
        break missingId;
      }

      id = R.id.imageAccount;
      AppCompatImageView imageAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageAccount == null) {
        break missingId;
      }

      id = R.id.nameAccount;
      MTextView nameAccount = ViewBindings.findChildViewById(rootView, id);
      if (nameAccount == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root of another type throws ClassCastException
      // here.
      return new TransitAccountInfoDialogBinding((CardView) rootView, binding_bottomButtonLayout,
          dividerBetweenImageAndName, dividerBetweenNameAndBtn, imageAccount, nameAccount);
    }
    // Example: if only nameAccount is absent, id still holds R.id.nameAccount when the block is
    // left, so the message reads Missing required view with ID: <package>:id/nameAccount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
