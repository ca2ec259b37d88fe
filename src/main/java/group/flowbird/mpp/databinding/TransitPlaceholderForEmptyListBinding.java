/*
 * Binds the empty-list placeholder: an icon and a message text inside a LinearLayout root. inflate
 * inflates the layout and passes the root to bind, which finds the two children by id. bind throws
 * NullPointerException naming the first one that is missing.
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

public final class TransitPlaceholderForEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  /**
   * Same object as rootView. bind fills it by casting the root itself rather than by looking up a
   * child, so it can never be missing.
   */
  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final MTextView tvNoBookings;

  /**
   * Parameters come in a different order from the fields (llPlaceholder before iconNoResults), so
   * the call in bind must keep that order.
   */
  private TransitPlaceholderForEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlaceholder, @NonNull AppCompatImageView iconNoResults,
      @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.llPlaceholder = llPlaceholder;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitPlaceholderForEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPlaceholderForEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Attaching, when requested, happens below with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_placeholder_for_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPlaceholderForEmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out. A root that is not a LinearLayout
      // fails at this cast, before tvNoBookings is searched.
      LinearLayout llPlaceholder = (LinearLayout) rootView;

      id = R.id.tvNoBookings;
      MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      return new TransitPlaceholderForEmptyListBinding((LinearLayout) rootView, llPlaceholder,
          iconNoResults, tvNoBookings);
    }
    // id names whichever lookup returned null, either iconNoResults or tvNoBookings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
