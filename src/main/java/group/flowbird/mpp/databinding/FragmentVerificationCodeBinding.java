/*
 * Binds the verification code screen inside a RelativeLayout root. It covers title and description
 * texts, a code entry field, a verify button, a prompt for users who received no code, and a
 * send-new-code control. inflate creates the tree from the layout and calls bind. bind casts the
 * root first, then looks up six children by id in order, and builds the instance only if all of
 * them exist. contentFrame and getRoot refer to the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.CodeEditText;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, set from a cast rather than a lookup by id.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final MTextView noCodeReceiveText;

  @NonNull
  public final MTextView sendNewCodeButton;

  @NonNull
  public final MButton verificationButton;

  @NonNull
  public final MTextView verificationDescription;

  @NonNull
  public final CodeEditText verificationEditText;

  @NonNull
  public final MTextView verificationTitle;

  /**
   * Receives the root twice, once as rootView and once as contentFrame.
   */
  private FragmentVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull MTextView noCodeReceiveText,
      @NonNull MTextView sendNewCodeButton, @NonNull MButton verificationButton,
      @NonNull MTextView verificationDescription, @NonNull CodeEditText verificationEditText,
      @NonNull MTextView verificationTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.noCodeReceiveText = noCodeReceiveText;
    this.sendNewCodeButton = sendNewCodeButton;
    this.verificationButton = verificationButton;
    this.verificationDescription = verificationDescription;
    this.verificationEditText = verificationEditText;
    this.verificationTitle = verificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added to it after inflation
   * rather than by the inflater.
   */
  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if child views are also missing.
      RelativeLayout contentFrame = (RelativeLayout) rootView;

      // First lookup: if noCodeReceiveText and verificationTitle are both absent, the message
      // names noCodeReceiveText.
      id = R.id.noCodeReceiveText;
      MTextView noCodeReceiveText = rootView.findViewById(id);
      if (noCodeReceiveText == null) {
        break missingId;
      }

      id = R.id.sendNewCodeButton;
      MTextView sendNewCodeButton = rootView.findViewById(id);
      if (sendNewCodeButton == null) {
        break missingId;
      }

      id = R.id.verificationButton;
      MButton verificationButton = rootView.findViewById(id);
      if (verificationButton == null) {
        break missingId;
      }

      id = R.id.verificationDescription;
      MTextView verificationDescription = rootView.findViewById(id);
      if (verificationDescription == null) {
        break missingId;
      }

      id = R.id.verificationEditText;
      // CodeEditText is the expected class. Another view class under this id causes a
      // ClassCastException at the assignment instead of the missing-view error.
      CodeEditText verificationEditText = rootView.findViewById(id);
      if (verificationEditText == null) {
        break missingId;
      }

      id = R.id.verificationTitle;
      MTextView verificationTitle = rootView.findViewById(id);
      if (verificationTitle == null) {
        break missingId;
      }

      return new FragmentVerificationCodeBinding((RelativeLayout) rootView, contentFrame,
          noCodeReceiveText, sendNewCodeButton, verificationButton, verificationDescription,
          verificationEditText, verificationTitle);
    }
    // id still holds the last value assigned before the break, which is the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
