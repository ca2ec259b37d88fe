/*
 * Binds the map_bottom_buttons layout. Its LinearLayout root holds an included journeys view plus
 * search and zone LinearLayouts, each with an icon and a text view. bind resolves the seven ids in
 * order. For the journeys view, it passes the found view to JourneysButtonBinding.bind and stores
 * that nested binding instead of the raw view. The binding is built only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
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

public final class MapBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the journeys layout's own root and children are reached
   * through this object.
   */
  @NonNull
  public final JourneysButtonBinding journeysButton;

  /**
   * Container for the search icon and text. Those two are looked up from this binding's root, not
   * from this view, so they are separate fields.
   */
  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final AppCompatImageView searchButtonIcon;

  @NonNull
  public final MTextView searchButtonText;

  @NonNull
  public final LinearLayout zoneButton;

  @NonNull
  public final AppCompatImageView zoneButtonIcon;

  @NonNull
  public final MTextView zoneButtonText;

  private MapBottomButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull JourneysButtonBinding journeysButton, @NonNull LinearLayout searchButton,
      @NonNull AppCompatImageView searchButtonIcon, @NonNull MTextView searchButtonText,
      @NonNull LinearLayout zoneButton, @NonNull AppCompatImageView zoneButtonIcon,
      @NonNull MTextView zoneButtonText) {
    this.rootView = rootView;
    this.journeysButton = journeysButton;
    this.searchButton = searchButton;
    this.searchButtonIcon = searchButtonIcon;
    this.searchButtonText = searchButtonText;
    this.zoneButton = zoneButton;
    this.zoneButtonIcon = zoneButtonIcon;
    this.zoneButtonText = zoneButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; attachToParent then adds it by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBottomButtonsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.journeys_button;
      // Found as a plain View because its typed children are resolved by the nested bind below,
      // not here.
      View journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }
      // Runs before the search and zone ids are checked. An exception thrown inside the nested
      // bind therefore propagates unchanged and takes precedence over a missing search or zone
      // view.
      JourneysButtonBinding binding_journeysButton = JourneysButtonBinding.bind(journeysButton);

      id = R.id.search_button;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_button_icon;
      AppCompatImageView searchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonIcon == null) {
        break missingId;
      }

      id = R.id.search_button_text;
      MTextView searchButtonText = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonText == null) {
        break missingId;
      }

      id = R.id.zone_button;
      LinearLayout zoneButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneButton == null) {
        break missingId;
      }

      id = R.id.zone_button_icon;
      AppCompatImageView zoneButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoneButtonIcon == null) {
        break missingId;
      }

      id = R.id.zone_button_text;
      MTextView zoneButtonText = ViewBindings.findChildViewById(rootView, id);
      if (zoneButtonText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The nested journeys binding, not the raw view found
      // above, is what gets stored.
      return new MapBottomButtonsBinding((LinearLayout) rootView, binding_journeysButton,
          searchButton, searchButtonIcon, searchButtonText, zoneButton, zoneButtonIcon,
          zoneButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
