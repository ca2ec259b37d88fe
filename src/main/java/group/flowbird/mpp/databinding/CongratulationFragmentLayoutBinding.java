/*
 * Gives typed access to the five required child views of congratulation_fragment_layout, whose
 * root is a RelativeLayout. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves the children in declaration order, starting with btnGetStarted, and builds an
 * instance only if all of them are present. A missing child stops the search at once and produces
 * a NullPointerException carrying that view's resource name.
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

public final class CongratulationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton btnGetStarted;

  @NonNull
  public final AppCompatImageView ivCongratulationLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvBodyCongratulation;

  @NonNull
  public final MTextView tvTitleCongratulation;

  /**
   * Private, so the only route to an instance is through bind, after every view has been found.
   */
  private CongratulationFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnGetStarted, @NonNull AppCompatImageView ivCongratulationLogo,
      @NonNull LinearLayout lnlContent, @NonNull MTextView tvBodyCongratulation,
      @NonNull MTextView tvTitleCongratulation) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.ivCongratulationLogo = ivCongratulationLogo;
    this.lnlContent = lnlContent;
    this.tvBodyCongratulation = tvBodyCongratulation;
    this.tvTitleCongratulation = tvTitleCongratulation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, while a non-null parent still provides layout
    // params; the explicit addView below does the attach.
    View root = inflater.inflate(R.layout.congratulation_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationFragmentLayoutBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds the ID that was being searched, which the error
    // message below relies on.
    int id;
    missingId: {
      id = R.id.btnGetStarted;
      MButton btnGetStarted = rootView.findViewById(id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.ivCongratulationLogo;
      AppCompatImageView ivCongratulationLogo = rootView.findViewById(id);
      if (ivCongratulationLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = rootView.findViewById(id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tvBodyCongratulation;
      MTextView tvBodyCongratulation = rootView.findViewById(id);
      if (tvBodyCongratulation == null) {
        break missingId;
      }

      id = R.id.tvTitleCongratulation;
      MTextView tvTitleCongratulation = rootView.findViewById(id);
      if (tvTitleCongratulation == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the root to be a
      // RelativeLayout.
      return new CongratulationFragmentLayoutBinding((RelativeLayout) rootView, btnGetStarted,
          ivCongratulationLogo, lnlContent, tvBodyCongratulation, tvTitleCongratulation);
    }
    // Builds the error from the ID left by the failed lookup, e.g. a missing tvTitleCongratulation
    // yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
