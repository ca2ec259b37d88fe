/*
 * Binds a confirmation screen with a RelativeLayout root holding content and control
 * LinearLayouts, two buttons, two images and five text views. inflate produces the tree and passes
 * it to bind. bind resolves eleven children by id in a fixed order and takes the root itself as
 * the container field. It throws on the first id it cannot find, and otherwise returns a new
 * instance holding every view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ThankYouPrivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton addCardButton;

  /**
   * This holds the same object as rootView, so container and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView ivParking;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControls;

  @NonNull
  public final MButton skipButton;

  @NonNull
  public final AppCompatImageView thankYouLogo;

  @NonNull
  public final MTextView thankYouMessage;

  @NonNull
  public final MTextView thankYouTitle;

  @NonNull
  public final MTextView tvPayYourParking;

  @NonNull
  public final MTextView tvYouHaveAccess1;

  @NonNull
  public final MTextView tvYouHaveAccess2;

  private ThankYouPrivateBinding(@NonNull RelativeLayout rootView, @NonNull MButton addCardButton,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView ivParking,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llControls,
      @NonNull MButton skipButton, @NonNull AppCompatImageView thankYouLogo,
      @NonNull MTextView thankYouMessage, @NonNull MTextView thankYouTitle,
      @NonNull MTextView tvPayYourParking, @NonNull MTextView tvYouHaveAccess1,
      @NonNull MTextView tvYouHaveAccess2) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.container = container;
    this.ivParking = ivParking;
    this.llContent = llContent;
    this.llControls = llControls;
    this.skipButton = skipButton;
    this.thankYouLogo = thankYouLogo;
    this.thankYouMessage = thankYouMessage;
    this.thankYouTitle = thankYouTitle;
    this.tvPayYourParking = tvPayYourParking;
    this.tvYouHaveAccess1 = tvYouHaveAccess1;
    this.tvYouHaveAccess2 = tvYouHaveAccess2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's root, as bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.thank_you_private, parent, false);
    if (attachToParent) {
      // Requesting attachment requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouPrivateBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break ends the block with id naming the lookup that returned null, skipping the return.
    missingId: {
      id = R.id.addCardButton;
      MButton addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      // container is not looked up by id, so it cannot be the missing view. The root must be a
      // RelativeLayout, or this cast throws ClassCastException. Because the cast runs after the
      // addCardButton check, a missing addCardButton is reported first, before a wrong root type
      // is noticed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivParking;
      AppCompatImageView ivParking = rootView.findViewById(id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llControls;
      LinearLayout llControls = rootView.findViewById(id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.thankYouLogo;
      AppCompatImageView thankYouLogo = rootView.findViewById(id);
      if (thankYouLogo == null) {
        break missingId;
      }

      id = R.id.thankYouMessage;
      MTextView thankYouMessage = rootView.findViewById(id);
      if (thankYouMessage == null) {
        break missingId;
      }

      id = R.id.thankYouTitle;
      MTextView thankYouTitle = rootView.findViewById(id);
      if (thankYouTitle == null) {
        break missingId;
      }

      id = R.id.tvPayYourParking;
      MTextView tvPayYourParking = rootView.findViewById(id);
      if (tvPayYourParking == null) {
        break missingId;
      }

      id = R.id.tvYouHaveAccess1;
      MTextView tvYouHaveAccess1 = rootView.findViewById(id);
      if (tvYouHaveAccess1 == null) {
        break missingId;
      }

      id = R.id.tvYouHaveAccess2;
      MTextView tvYouHaveAccess2 = rootView.findViewById(id);
      if (tvYouHaveAccess2 == null) {
        break missingId;
      }

      // The second cast of the same root repeats the check done for container, so it cannot fail
      // once that one has passed.
      return new ThankYouPrivateBinding((RelativeLayout) rootView, addCardButton, container,
          ivParking, llContent, llControls, skipButton, thankYouLogo, thankYouMessage,
          thankYouTitle, tvPayYourParking, tvYouHaveAccess1, tvYouHaveAccess2);
    }
    // Example: if every view through thankYouTitle is found but tvPayYourParking is missing, id
    // equals R.id.tvPayYourParking. The message names that entry, and both tvYouHaveAccess views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
