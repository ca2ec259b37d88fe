/*
 * Binds the intro logo layout, whose only required child is the tutorial logo image inside a
 * LinearLayout root. inflate builds the tree and bind looks up the image, throwing an exception
 * that names the ID if it is absent.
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

public final class BahnParkIntroLayoutLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tutorialLogo;

  private BahnParkIntroLayoutLogoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tutorialLogo) {
    this.rootView = rootView;
    this.tutorialLogo = tutorialLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root is returned; attaching happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bahn_park_intro_layout_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BahnParkIntroLayoutLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that a failed lookup leaves this ID available for the error
      // message.
      id = R.id.tutorial_logo;
      AppCompatImageView tutorialLogo = rootView.findViewById(id);
      if (tutorialLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new BahnParkIntroLayoutLogoBinding((LinearLayout) rootView, tutorialLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
