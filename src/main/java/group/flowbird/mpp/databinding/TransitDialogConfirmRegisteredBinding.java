/*
 * Wraps the registered-confirmation dialog layout, whose root is a ScrollView: inflate builds the
 * view tree and hands its root to bind. bind finds the info and title MTextView children by id and
 * keeps them in final fields next to the root. Any missing child stops binding with an exception
 * naming its id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitDialogConfirmRegisteredBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MTextView info;

  @NonNull
  public final MTextView title;

  private TransitDialogConfirmRegisteredBinding(@NonNull ScrollView rootView,
      @NonNull MTextView info, @NonNull MTextView title) {
    this.rootView = rootView;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitDialogConfirmRegisteredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDialogConfirmRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind expects; addView
    // then attaches it by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_dialog_confirm_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitDialogConfirmRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run info then title; if both are missing, only info is reported because the first
    // break ends the block.
    missingId: {
      id = R.id.info;
      MTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a ScrollView.
      return new TransitDialogConfirmRegisteredBinding((ScrollView) rootView, info, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
