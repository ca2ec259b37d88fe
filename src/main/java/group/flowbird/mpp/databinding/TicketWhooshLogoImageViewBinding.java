/*
 * Gives typed access to the four children of the ticket_whoosh_logo_image_view layout: three
 * ImageButtons and one ImageView under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * one absent, so a returned binding never holds a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TicketWhooshLogoImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bookmarkStar;

  @NonNull
  public final ImageView brandLogoView;

  @NonNull
  public final ImageButton detailsView;

  @NonNull
  public final ImageButton goBackToCar;

  private TicketWhooshLogoImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkStar, @NonNull ImageView brandLogoView,
      @NonNull ImageButton detailsView, @NonNull ImageButton goBackToCar) {
    this.rootView = rootView;
    this.bookmarkStar = bookmarkStar;
    this.brandLogoView = brandLogoView;
    this.detailsView = detailsView;
    this.goBackToCar = goBackToCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketWhooshLogoImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind receives the layout's own root rather than the parent. A
   * true flag then adds that root to parent, which must not be null in that case.
   */
  @NonNull
  public static TicketWhooshLogoImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_whoosh_logo_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bookmarkStar, brandLogoView, detailsView and goBackToCar in that order. If only
   * detailsView is absent, the first two are found and the message names detailsView.
   */
  @NonNull
  public static TicketWhooshLogoImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bookmarkStar;
      ImageButton bookmarkStar = rootView.findViewById(id);
      if (bookmarkStar == null) {
        break missingId;
      }

      id = R.id.brandLogoView;
      ImageView brandLogoView = rootView.findViewById(id);
      if (brandLogoView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      ImageButton detailsView = rootView.findViewById(id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.goBackToCar;
      ImageButton goBackToCar = rootView.findViewById(id);
      if (goBackToCar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type fails here even when all four
      // children exist.
      return new TicketWhooshLogoImageViewBinding((LinearLayout) rootView, bookmarkStar,
          brandLogoView, detailsView, goBackToCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
