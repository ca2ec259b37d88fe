/*
 * Gives typed access to the seven child views of an autocompletion row whose root is a
 * ConstraintLayout: a flexbox container, a menu button, an icon and four text views. inflate
 * builds the tree from the layout resource detached from any parent, attaches it by hand when
 * asked, and hands it to bind. bind looks up each child by id in a fixed order and returns a new
 * instance only when all are found. The first absent id is turned into its resource name and
 * thrown as a NullPointerException. Instances share nothing and hold only references into the tree
 * they were bound to.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_journeys_autocompletion layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyHolderJourneysAutocompletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bind checks only that this container exists, not what it contains.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutHolderJourneysAutocompletionLines;

  /**
   * Public final fields are assigned once by the constructor and are never null, because bind
   * builds an instance only after every lookup returned a view.
   */
  @NonNull
  public final ImageButton imageButtonHolderJourneysAutocompletionMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysAutocompletionIcon;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionAddress;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionDistance;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionName;

  @NonNull
  public final TextView textViewHolderJourneysAutocompletionOutsideSim;

  /**
   * Private: bind is the single entry point, so the non-null guarantee of every field rests on its
   * checks.
   */
  private NavitiaJourneyHolderJourneysAutocompletionBinding(@NonNull ConstraintLayout root,
      @NonNull FlexboxLayout flexboxLayoutHolderJourneysAutocompletionLines,
      @NonNull ImageButton imageButtonHolderJourneysAutocompletionMenu,
      @NonNull ImageView imageViewHolderJourneysAutocompletionIcon,
      @NonNull TextView textViewHolderJourneysAutocompletionAddress,
      @NonNull TextView textViewHolderJourneysAutocompletionDistance,
      @NonNull TextView textViewHolderJourneysAutocompletionName,
      @NonNull TextView textViewHolderJourneysAutocompletionOutsideSim) {
    this.root = root;
    this.flexboxLayoutHolderJourneysAutocompletionLines = flexboxLayoutHolderJourneysAutocompletionLines;
    this.imageButtonHolderJourneysAutocompletionMenu = imageButtonHolderJourneysAutocompletionMenu;
    this.imageViewHolderJourneysAutocompletionIcon = imageViewHolderJourneysAutocompletionIcon;
    this.textViewHolderJourneysAutocompletionAddress = textViewHolderJourneysAutocompletionAddress;
    this.textViewHolderJourneysAutocompletionDistance = textViewHolderJourneysAutocompletionDistance;
    this.textViewHolderJourneysAutocompletionName = textViewHolderJourneysAutocompletionName;
    this.textViewHolderJourneysAutocompletionOutsideSim = textViewHolderJourneysAutocompletionOutsideSim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysAutocompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysAutocompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout's ConstraintLayout root, which bind needs to
    // cast; the parent is still passed so the root's layout params match it.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_autocompletion, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysAutocompletionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the id of the failed lookup, survives the
    // break.
    int id;
    missingId: {
      // Each step records its id before searching beneath rootView. A null result breaks out to
      // the error path, while a view of the wrong class with this id throws ClassCastException at
      // the assignment instead.
      id = R.id.flexbox_layout_holder_journeys_autocompletion_lines;
      FlexboxLayout flexboxLayoutHolderJourneysAutocompletionLines = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderJourneysAutocompletionLines == null) {
        break missingId;
      }

      id = R.id.image_button_holder_journeys_autocompletion_menu;
      ImageButton imageButtonHolderJourneysAutocompletionMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysAutocompletionMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_autocompletion_icon;
      ImageView imageViewHolderJourneysAutocompletionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysAutocompletionIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_autocompletion_address;
      TextView textViewHolderJourneysAutocompletionAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_autocompletion_distance;
      TextView textViewHolderJourneysAutocompletionDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionDistance == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_autocompletion_name;
      TextView textViewHolderJourneysAutocompletionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionName == null) {
        break missingId;
      }

      // Last lookup; if this view alone were missing, the six before it would resolve and the
      // thrown message would name this id.
      id = R.id.text_view_holder_journeys_autocompletion_outside_sim;
      TextView textViewHolderJourneysAutocompletionOutsideSim = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysAutocompletionOutsideSim == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root cast throws ClassCastException if bind
      // got a view that is not a ConstraintLayout.
      return new NavitiaJourneyHolderJourneysAutocompletionBinding((ConstraintLayout) rootView, flexboxLayoutHolderJourneysAutocompletionLines, imageButtonHolderJourneysAutocompletionMenu, imageViewHolderJourneysAutocompletionIcon, textViewHolderJourneysAutocompletionAddress, textViewHolderJourneysAutocompletionDistance, textViewHolderJourneysAutocompletionName, textViewHolderJourneysAutocompletionOutsideSim);
    }
    // getResourceName maps the numeric id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
