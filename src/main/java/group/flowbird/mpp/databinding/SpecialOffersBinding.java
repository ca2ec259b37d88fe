/*
 * Binds special_offers, a ConstraintLayout root with two text views, to typed fields. bind finds
 * btnSelectSpecialFare, takes the root itself as profileInfoPart, then finds
 * resultSelectSpecialFare. A missing text view stops binding with a NullPointerException naming
 * its id. inflate builds the root and then goes through bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SpecialOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView btnSelectSpecialFare;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout profileInfoPart;

  @NonNull
  public final MTextView resultSelectSpecialFare;

  private SpecialOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView btnSelectSpecialFare, @NonNull ConstraintLayout profileInfoPart,
      @NonNull MTextView resultSelectSpecialFare) {
    this.rootView = rootView;
    this.btnSelectSpecialFare = btnSelectSpecialFare;
    this.profileInfoPart = profileInfoPart;
    this.resultSelectSpecialFare = resultSelectSpecialFare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and attached only by addView; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSelectSpecialFare;
      MTextView btnSelectSpecialFare = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSpecialFare == null) {
        break missingId;
      }

      // Taken from the root by a cast, not found by id. The cast comes after the first lookup, so
      // a missing btnSelectSpecialFare is reported before a wrong root type raises
      // ClassCastException.
      ConstraintLayout profileInfoPart = (ConstraintLayout) rootView;

      id = R.id.resultSelectSpecialFare;
      MTextView resultSelectSpecialFare = ViewBindings.findChildViewById(rootView, id);
      if (resultSelectSpecialFare == null) {
        break missingId;
      }

      return new SpecialOffersBinding((ConstraintLayout) rootView, btnSelectSpecialFare,
          profileInfoPart, resultSelectSpecialFare);
    }
    // Example: if resultSelectSpecialFare is missing, id still holds R.id.resultSelectSpecialFare
    // after the break, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
