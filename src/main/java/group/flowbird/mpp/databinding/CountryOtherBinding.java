/*
 * Binds the country_other layout: a LinearLayout root holding an image and a text view. Both
 * inflate overloads end in bind. bind looks up the image first and the text second. It throws with
 * the resource name of whichever it fails to find first.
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
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CountryOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView countryOtherButton;

  @NonNull
  public final MTextView countryOtherText;

  /**
   * Private, so instances only come from bind after both children are found.
   */
  private CountryOtherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView countryOtherButton, @NonNull MTextView countryOtherText) {
    this.rootView = rootView;
    this.countryOtherButton = countryOtherButton;
    this.countryOtherText = countryOtherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params. The root is added below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.country_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryOtherBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and fail below.
    int id;
    missingId: {
      // Checked first, so if both children are missing, the error names country_other_button.
      id = R.id.country_other_button;
      // The declared type fixes the cast made by the generic lookup; a view with this id but a
      // different class throws ClassCastException instead.
      AppCompatImageView countryOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (countryOtherButton == null) {
        break missingId;
      }

      id = R.id.country_other_text;
      MTextView countryOtherText = ViewBindings.findChildViewById(rootView, id);
      if (countryOtherText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CountryOtherBinding((LinearLayout) rootView, countryOtherButton,
          countryOtherText);
    }
    // id still holds the id whose lookup failed, and getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
