/*
 * Gives typed access to the views of the onstreet_map_icon layout: a RelativeLayout root holding
 * two AppCompatImageView children and one MTextView. Both inflate overloads end in bind, which
 * finds each child by id, checks that it exists and builds the object through the private
 * constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetMapIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MTextView costOnstreetPin;

  @NonNull
  public final AppCompatImageView shadow;

  /**
   * Only bind calls this, and only after every argument was found, so no field is ever null.
   */
  private OnstreetMapIconBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView background, @NonNull MTextView costOnstreetPin,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.background = background;
    this.costOnstreetPin = costOnstreetPin;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * parameters. Attaching is done afterwards by addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static OnstreetMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onstreet_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapIconBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cost_onstreet_pin;
      MTextView costOnstreetPin = rootView.findViewById(id);
      if (costOnstreetPin == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new OnstreetMapIconBinding((RelativeLayout) rootView, background, costOnstreetPin,
          shadow);
    }
    // id still holds the identifier whose lookup returned null, because each step assigns it
    // before searching. getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
