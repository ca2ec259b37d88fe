/*
 * Binds the login screen layout to typed references: the scroll container, two images, several
 * text views, a ConstraintLayout Flow, and sub-bindings for the Facebook, Google, travel card and
 * sign-up sections. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by id, wraps each included section in its own binding class, and creates the
 * binding only when nothing is missing. Otherwise it throws with the missing view's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView: bind stores the root twice, once as the private root returned by
   * getRoot and once under this public name.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final FacebookBtnSmallBinding facebookConnectButton;

  @NonNull
  public final GoogleBtnSmallBinding googleButton;

  @NonNull
  public final Flow llSso;

  @NonNull
  public final MTextView loginWithEmailButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final SignUpLayoutBinding signUpLayout;

  @NonNull
  public final MTextView sloganTextView;

  @NonNull
  public final TravelcardBtnSmallBinding travelCardButton;

  @NonNull
  public final MTextView tvContinueWith;

  @NonNull
  public final MTextView tvOr;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull ScrollView container,
      @NonNull FacebookBtnSmallBinding facebookConnectButton,
      @NonNull GoogleBtnSmallBinding googleButton, @NonNull Flow llSso,
      @NonNull MTextView loginWithEmailButton, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView picture, @NonNull SignUpLayoutBinding signUpLayout,
      @NonNull MTextView sloganTextView, @NonNull TravelcardBtnSmallBinding travelCardButton,
      @NonNull MTextView tvContinueWith, @NonNull MTextView tvOr) {
    this.rootView = rootView;
    this.container = container;
    this.facebookConnectButton = facebookConnectButton;
    this.googleButton = googleButton;
    this.llSso = llSso;
    this.loginWithEmailButton = loginWithEmailButton;
    this.logo = logo;
    this.picture = picture;
    this.signUpLayout = signUpLayout;
    this.sloganTextView = sloganTextView;
    this.travelCardButton = travelCardButton;
    this.tvContinueWith = tvContinueWith;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in every inflate path here, the inflater never attaches the view itself. Attaching is
    // done through addView, so bind always sees the layout root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    missingId: {
      // The root is the container, so this cast runs before any lookup. A root that is not a
      // ScrollView fails with ClassCastException before a missing id could be reported. id is
      // still unassigned here, which compiles because no break comes before its first assignment.
      ScrollView container = (ScrollView) rootView;

      id = R.id.facebookConnectButton;
      View facebookConnectButton = rootView.findViewById(id);
      if (facebookConnectButton == null) {
        break missingId;
      }
      // Only the outer included view is null-checked here; its children are left to
      // FacebookBtnSmallBinding.bind. The Google, sign-up and travel card sections follow the same
      // pattern.
      FacebookBtnSmallBinding binding_facebookConnectButton = FacebookBtnSmallBinding.bind(facebookConnectButton);

      // Resource ids in this layout mix snake_case and camelCase, while the fields are camelCase.
      // Error messages report the resource name, such as google_button, not the field name.
      id = R.id.google_button;
      View googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }
      GoogleBtnSmallBinding binding_googleButton = GoogleBtnSmallBinding.bind(googleButton);

      id = R.id.ll_sso;
      // Flow is a ConstraintLayout helper that positions the views it references. It is itself a
      // view with an id, so it is checked like any other child.
      Flow llSso = (Flow) rootView.findViewById(id);
      if (llSso == null) {
        break missingId;
      }

      id = R.id.login_with_email_button;
      MTextView loginWithEmailButton = (MTextView) rootView.findViewById(id);
      if (loginWithEmailButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = (AppCompatImageView) rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.sign_up_layout;
      View signUpLayout = rootView.findViewById(id);
      if (signUpLayout == null) {
        break missingId;
      }
      SignUpLayoutBinding binding_signUpLayout = SignUpLayoutBinding.bind(signUpLayout);

      id = R.id.slogan_text_view;
      MTextView sloganTextView = (MTextView) rootView.findViewById(id);
      if (sloganTextView == null) {
        break missingId;
      }

      id = R.id.travelCardButton;
      View travelCardButton = rootView.findViewById(id);
      if (travelCardButton == null) {
        break missingId;
      }
      TravelcardBtnSmallBinding binding_travelCardButton = TravelcardBtnSmallBinding.bind(travelCardButton);

      id = R.id.tv_continue_with;
      MTextView tvContinueWith = (MTextView) rootView.findViewById(id);
      if (tvContinueWith == null) {
        break missingId;
      }

      id = R.id.tv_or;
      MTextView tvOr = (MTextView) rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      // Both root arguments receive the same ScrollView object, which is cast once above and again
      // here.
      return new FragmentLoginBinding((ScrollView) rootView, container,
          binding_facebookConnectButton, binding_googleButton, llSso, loginWithEmailButton, logo,
          picture, binding_signUpLayout, sloganTextView, binding_travelCardButton, tvContinueWith,
          tvOr);
    }
    // Example: if only tv_or is missing, every earlier lookup and wrapping passes, id is
    // R.id.tv_or, and the message ends in :id/tv_or rather than tvOr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
