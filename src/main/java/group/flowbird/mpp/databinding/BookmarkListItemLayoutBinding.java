/*
 * Binds one bookmark row: a label and two icon views under a LinearLayout root. Inflating creates
 * the row and hands it to bind, which looks up the three children in order and returns them in a
 * new instance. The first absent child ends the search with a NullPointerException carrying its
 * resource name. Fields are final, so an instance stays tied to the views it was bound to.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class BookmarkListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView labelTextView;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  private BookmarkListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView labelTextView, @NonNull AppCompatImageView moreIcon,
      @NonNull AppCompatImageView starIcon) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.moreIcon = moreIcon;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the row is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.labelTextView;
      // findViewById searches the root and its descendants and the result is cast to the declared
      // variable type, so a view with this ID but another class fails with ClassCastException
      // rather than reaching the null check.
      MTextView labelTextView = rootView.findViewById(id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.star_icon;
      AppCompatImageView starIcon = rootView.findViewById(id);
      if (starIcon == null) {
        break missingId;
      }

      // Constructor arguments are positional; the two icons share one type, so swapping them would
      // still compile and silently exchange moreIcon and starIcon.
      return new BookmarkListItemLayoutBinding((LinearLayout) rootView, labelTextView, moreIcon,
          starIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
