/*
 * Wraps a small layout whose LinearLayout root holds a single AppCompatImageView. inflate builds
 * the tree and passes it to bind. bind looks up that one image view and returns the binding, or
 * throws with the image view's resource name if the id is absent.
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

public final class CardLogoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cardLogoImageView;

  /**
   * Private; bind is the only caller.
   */
  private CardLogoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cardLogoImageView) {
    this.rootView = rootView;
    this.cardLogoImageView = cardLogoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLogoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters and is added to only when attachToParent is true, in which
   * case it must be non-null.
   */
  @NonNull
  public static CardLogoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLogoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one lookup, the error path can only ever report R.id.cardLogoImageView.
    missingId: {
      id = R.id.cardLogoImageView;
      AppCompatImageView cardLogoImageView = rootView.findViewById(id);
      if (cardLogoImageView == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast fails.
      return new CardLogoItemBinding((LinearLayout) rootView, cardLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
