/*
 * Exposes the title_for_list layout as typed fields: a LinearLayout root, reused as labelsParent,
 * and two MTextView labels. bind resolves the labels by id, title before title_city, and throws a
 * NullPointerException naming the first one missing. inflate builds the tree and defers to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class TitleForListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout labelsParent;

  @NonNull
  public final MTextView title;

  @NonNull
  public final MTextView titleCity;

  private TitleForListBinding(@NonNull LinearLayout root, @NonNull LinearLayout labelsParent,
      @NonNull MTextView title, @NonNull MTextView titleCity) {
    this.root = root;
    this.labelsParent = labelsParent;
    this.title = title;
    this.titleCity = titleCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the LinearLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.title_for_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleForListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // This runs before any id is assigned, so it can't reach the missing-id path. A root that is
      // not a LinearLayout fails here with a ClassCastException. labelsParent and getRoot() then
      // hold the same object.
      LinearLayout labelsParent = (LinearLayout) rootView;

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when title was found, so a layout lacking both labels reports title, not
      // title_city.
      id = R.id.title_city;
      MTextView titleCity = ViewBindings.findChildViewById(rootView, id);
      if (titleCity == null) {
        break missingId;
      }

      return new TitleForListBinding((LinearLayout) rootView, labelsParent, title, titleCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
