/*
 * Binds the terms and privacy layout, a LinearLayout root holding two included sub-layouts, a
 * logo, a content LinearLayout and a message text. inflate creates the tree and hands it to bind.
 * bind checks five ids in a fixed order and turns each included sub-layout's view into its own
 * binding object. If any id is not found, it throws a NullPointerException naming the first
 * missing one.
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

public final class TermsConditionsAndPrivacypolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvMessage;

  private TermsConditionsAndPrivacypolicyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EulaLayoutBinding eulaLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout lnlContent,
      @NonNull MTextView tvMessage) {
    this.rootView = rootView;
    this.eulaLayout = eulaLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.ivLogo = ivLogo;
    this.lnlContent = lnlContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root instead of the parent.
    // Attaching, when asked for, is done with addView below.
    View root = inflater.inflate(R.layout.terms_conditions_and_privacypolicy_layout, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsAndPrivacypolicyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break leaves id at the failed lookup and jumps past the return to the error path.
    missingId: {
      id = R.id.eula_layout;
      View eulaLayout = rootView.findViewById(id);
      if (eulaLayout == null) {
        break missingId;
      }
      // The included view is handed to EulaLayoutBinding.bind, so the nested object exposes that
      // sub-layout's children. This call runs before the later ids are checked, so it has already
      // happened when a later lookup fails and bind throws.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // This is the same nesting step for the bottom button include, and it also runs before the
      // remaining three lookups.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = rootView.findViewById(id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new TermsConditionsAndPrivacypolicyLayoutBinding((LinearLayout) rootView,
          binding_eulaLayout, binding_floatingBottomButton, ivLogo, lnlContent, tvMessage);
    }
    // Example: if both includes are found but ivLogo is missing, id equals R.id.ivLogo and the
    // message names that entry. lnlContent and tvMessage are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
