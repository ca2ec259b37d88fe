/*
 * Gives typed access to the snack_bar_layout layout: a LinearLayout with a title and a message
 * text view for a custom snackbar. Both inflate overloads end in bind. bind finds the message
 * view, then the title view, by id. It throws a NullPointerException naming the first one missing,
 * and otherwise builds the instance.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SnackBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The message text; the fields follow alphabetical order, so the message comes before the title
   * even though the title is the heading.
   */
  @NonNull
  public final MTextView tvMessageSnackBar;

  @NonNull
  public final MTextView tvTitleSnackBar;

  private SnackBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView tvMessageSnackBar, @NonNull MTextView tvTitleSnackBar) {
    this.rootView = rootView;
    this.tvMessageSnackBar = tvMessageSnackBar;
    this.tvTitleSnackBar = tvTitleSnackBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent true adds it below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.snack_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Message is looked up before title, so when both are absent the exception names
      // tvMessageSnackBar.
      id = R.id.tvMessageSnackBar;
      MTextView tvMessageSnackBar = rootView.findViewById(id);
      if (tvMessageSnackBar == null) {
        break missingId;
      }

      id = R.id.tvTitleSnackBar;
      MTextView tvTitleSnackBar = rootView.findViewById(id);
      if (tvTitleSnackBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new SnackBarLayoutBinding((LinearLayout) rootView, tvMessageSnackBar, tvTitleSnackBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
