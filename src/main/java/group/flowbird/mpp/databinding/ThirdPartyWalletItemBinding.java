/*
 * Gives typed access to the third_party_wallet_item layout, a CardView holding a setup label, a
 * payment image and a title. Callers either inflate the layout, which ends in bind, or call bind
 * on a view they already have. bind checks each required child in turn and throws a
 * NullPointerException naming the first missing id; otherwise it builds the binding.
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

@SuppressWarnings("all")
public final class ThirdPartyWalletItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as CardView so callers need no cast.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final MTextView labelSetup;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final MTextView title;

  private ThirdPartyWalletItemBinding(@NonNull CardView root, @NonNull MTextView labelSetup,
      @NonNull AppCompatImageView paymentImage, @NonNull MTextView title) {
    this.root = root;
    this.labelSetup = labelSetup;
    this.paymentImage = paymentImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ThirdPartyWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself; attaching, if asked for,
    // happens after inflation through parent.addView.
    View root = inflater.inflate(R.layout.third_party_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyWalletItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // label_setup, paymentImage and title are looked up in that order. With only title missing,
    // the exception text ends in the resource name of title.
    missingId: {
      id = R.id.label_setup;
      MTextView labelSetup = ViewBindings.findChildViewById(rootView, id);
      if (labelSetup == null) {
        break missingId;
      }

      id = R.id.paymentImage;
      AppCompatImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ThirdPartyWalletItemBinding((CardView) rootView, labelSetup, paymentImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
