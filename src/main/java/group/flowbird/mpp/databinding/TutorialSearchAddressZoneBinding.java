/*
 * Wraps the tutorial_search_address_zone layout, which unlike the other tutorial page bindings
 * here has no container field named after a map chooser or bottom element, and exposes its root
 * plus eight child views. Inflation produces the tree and passes it to bind. bind resolves all
 * eight IDs in order and only then constructs the object. If any ID is missing, bind stops at the
 * first one and throws an exception naming it, so every field of a returned instance refers to a
 * view that was found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialSearchAddressZoneBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root; a root of any other class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView parkHereText;

  @NonNull
  public final MTextView parkHereTitle;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final AppCompatImageView searchZoneIcon;

  /**
   * Found by its own ID like the other fields; bind does not check whether searchZoneIcon or
   * searchZoneText sit inside it.
   */
  @NonNull
  public final LinearLayout searchZoneLayout;

  @NonNull
  public final MTextView searchZoneText;

  @NonNull
  public final MTextView titleSearchZone;

  /**
   * Private, so only bind creates instances, and only after all eight lookups have succeeded.
   */
  private TutorialSearchAddressZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView parkHereText,
      @NonNull MTextView parkHereTitle, @NonNull FrameLayout searchContainer,
      @NonNull AppCompatImageView searchZoneIcon, @NonNull LinearLayout searchZoneLayout,
      @NonNull MTextView searchZoneText, @NonNull MTextView titleSearchZone) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.parkHereText = parkHereText;
    this.parkHereTitle = parkHereTitle;
    this.searchContainer = searchContainer;
    this.searchZoneIcon = searchZoneIcon;
    this.searchZoneLayout = searchZoneLayout;
    this.searchZoneText = searchZoneText;
    this.titleSearchZone = titleSearchZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned unattached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching; a non-null parent still lets the inflater build matching
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.tutorial_search_address_zone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSearchAddressZoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a single break skip the remaining lookups and the construction; after
    // a break, id holds the ID that was not found.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.park_here_text;
      MTextView parkHereText = (MTextView) rootView.findViewById(id);
      if (parkHereText == null) {
        break missingId;
      }

      id = R.id.park_here_title;
      MTextView parkHereTitle = (MTextView) rootView.findViewById(id);
      if (parkHereTitle == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = (FrameLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_zone_icon;
      // Like every lookup here, the cast throws a ClassCastException if a view exists under this
      // ID but is not the declared type.
      AppCompatImageView searchZoneIcon = (AppCompatImageView) rootView.findViewById(id);
      if (searchZoneIcon == null) {
        break missingId;
      }

      id = R.id.search_zone_layout;
      LinearLayout searchZoneLayout = (LinearLayout) rootView.findViewById(id);
      if (searchZoneLayout == null) {
        break missingId;
      }

      id = R.id.search_zone_text;
      MTextView searchZoneText = (MTextView) rootView.findViewById(id);
      if (searchZoneText == null) {
        break missingId;
      }

      id = R.id.title_search_zone;
      MTextView titleSearchZone = (MTextView) rootView.findViewById(id);
      if (titleSearchZone == null) {
        break missingId;
      }

      // Only reached once all eight views are found; the resulting object holds references to
      // views in the given tree.
      return new TutorialSearchAddressZoneBinding((ConstraintLayout) rootView, indicatorContainer,
          parkHereText, parkHereTitle, searchContainer, searchZoneIcon, searchZoneLayout,
          searchZoneText, titleSearchZone);
    }
    // For example, if search_zone_layout is absent, the first five lookups succeed, the sixth
    // breaks out, and the message ends in search_zone_layout's package:id/entry name; the last two
    // IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
