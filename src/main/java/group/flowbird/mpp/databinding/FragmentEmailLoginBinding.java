/*
 * Binds the views of the fragment_email_login layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds each required child by id, wraps the included sign-up layout in its
 * own SignUpLayoutBinding, and calls the private constructor only after every lookup has
 * succeeded. The root must be a ScrollView. If any required view is absent, bind throws rather
 * than returning a partly filled binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView scrollRoot;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final Barrier barrierHorizontal;

  @NonNull
  public final MTextView enterCredsLabel;

  @NonNull
  public final MTextView forgotButton;

  @NonNull
  public final ConstraintLayout llControle;

  @NonNull
  public final MTextInputLayout loginEditText;

  @NonNull
  public final MButton loginOkButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final PasswordTextInputLayout passwordEditText;

  @NonNull
  public final MCheckBox rememberMeCheckBox;

  @NonNull
  public final AppCompatImageView rememberMeCheckBoxQuestionIcon;

  /**
   * Holds a nested binding for the included sign-up layout, not a view; its child views are
   * reached through this object.
   */
  @NonNull
  public final SignUpLayoutBinding signUpLayout;

  @NonNull
  public final MTextView tutorialButton;

  @NonNull
  public final MTextView welcomeBackLabel;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each field is set
   * once and none is null.
   */
  private FragmentEmailLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView backButton, @NonNull Barrier barrierHorizontal,
      @NonNull MTextView enterCredsLabel, @NonNull MTextView forgotButton,
      @NonNull ConstraintLayout llControle, @NonNull MTextInputLayout loginEditText,
      @NonNull MButton loginOkButton, @NonNull AppCompatImageView logo,
      @NonNull PasswordTextInputLayout passwordEditText, @NonNull MCheckBox rememberMeCheckBox,
      @NonNull AppCompatImageView rememberMeCheckBoxQuestionIcon,
      @NonNull SignUpLayoutBinding signUpLayout, @NonNull MTextView tutorialButton,
      @NonNull MTextView welcomeBackLabel) {
    this.scrollRoot = rootView;
    this.backButton = backButton;
    this.barrierHorizontal = barrierHorizontal;
    this.enterCredsLabel = enterCredsLabel;
    this.forgotButton = forgotButton;
    this.llControle = llControle;
    this.loginEditText = loginEditText;
    this.loginOkButton = loginOkButton;
    this.logo = logo;
    this.passwordEditText = passwordEditText;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.rememberMeCheckBoxQuestionIcon = rememberMeCheckBoxQuestionIcon;
    this.signUpLayout = signUpLayout;
    this.tutorialButton = tutorialButton;
    this.welcomeBackLabel = welcomeBackLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollRoot;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true lets the inflater use parent only to create
    // the root's layout params. The root is then added explicitly below, so bind gets the layout's
    // own root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    // attachToParent true needs a non-null parent; with null, addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failed id, skipping
    // the constructor and reaching the throw. Lookups stop at the first absent view, so if both
    // logo and tutorialButton were missing, only logo would be named.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barrierHorizontal;
      Barrier barrierHorizontal = rootView.findViewById(id);
      if (barrierHorizontal == null) {
        break missingId;
      }

      id = R.id.enterCredsLabel;
      MTextView enterCredsLabel = rootView.findViewById(id);
      if (enterCredsLabel == null) {
        break missingId;
      }

      id = R.id.forgotButton;
      MTextView forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.llControle;
      ConstraintLayout llControle = rootView.findViewById(id);
      if (llControle == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      MTextInputLayout loginEditText = rootView.findViewById(id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.login_okButton;
      MButton loginOkButton = rootView.findViewById(id);
      if (loginOkButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      PasswordTextInputLayout passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBox;
      MCheckBox rememberMeCheckBox = rootView.findViewById(id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBoxQuestionIcon;
      AppCompatImageView rememberMeCheckBoxQuestionIcon = rootView.findViewById(id);
      if (rememberMeCheckBoxQuestionIcon == null) {
        break missingId;
      }

      id = R.id.sign_up_layout;
      // Fetched as a plain View because it is the root of an included layout; the null check must
      // precede SignUpLayoutBinding.bind so a missing include is reported under this id.
      View signUpLayout = rootView.findViewById(id);
      if (signUpLayout == null) {
        break missingId;
      }
      SignUpLayoutBinding binding_signUpLayout = SignUpLayoutBinding.bind(signUpLayout);

      id = R.id.tutorialButton;
      MTextView tutorialButton = rootView.findViewById(id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.welcomeBackLabel;
      MTextView welcomeBackLabel = rootView.findViewById(id);
      if (welcomeBackLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; passing bind a root of another type
      // throws ClassCastException.
      return new FragmentEmailLoginBinding((ScrollView) rootView, backButton, barrierHorizontal,
          enterCredsLabel, forgotButton, llControle, loginEditText, loginOkButton, logo,
          passwordEditText, rememberMeCheckBox, rememberMeCheckBoxQuestionIcon, binding_signUpLayout,
          tutorialButton, welcomeBackLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
