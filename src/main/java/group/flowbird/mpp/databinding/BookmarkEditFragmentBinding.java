/*
 * Binds the bookmark edit screen, whose FrameLayout root contains plain views plus four included
 * sub-layouts that are exposed as their own binding objects. bind looks up each id in order. For
 * the included sub-layouts it finds the included root view and passes it to that layout's binding
 * class through its bind method, so callers reach the nested views through fields such as toolbar
 * or headerTextView. Any id not found stops the process and raises NullPointerException naming
 * that id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class BookmarkEditFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextInputLayout bookmarkEdit;

  /**
   * A nested binding rather than a view; the included layout's own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView itemHourlyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final DetailsFieldBinding reminderPeriodField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private BookmarkEditFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MTextInputLayout bookmarkEdit,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView itemHourlyText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout reminderLayout,
      @NonNull DetailsFieldBinding reminderPeriodField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookmarkEdit = bookmarkEdit;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.itemHourlyText = itemHourlyText;
    this.recyclerView = recyclerView;
    this.reminderLayout = reminderLayout;
    this.reminderPeriodField = reminderPeriodField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkEditFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.bookmarkEdit;
      MTextInputLayout bookmarkEdit = rootView.findViewById(id);
      if (bookmarkEdit == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built from it just below.
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the next lookup, so the nested
      // binding is built from a view already known to exist.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.item_hourly_text;
      MTextView itemHourlyText = rootView.findViewById(id);
      if (itemHourlyText == null) {
        break missingId;
      }

      // The ids in this layout mix camelCase and snake_case while the fields use camelCase, so
      // R.id.recycler_view backs the recyclerView field; the R.id name here has to match the
      // layout's id exactly.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminder_layout;
      LinearLayout reminderLayout = rootView.findViewById(id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = R.id.reminderPeriodField;
      View reminderPeriodField = rootView.findViewById(id);
      if (reminderPeriodField == null) {
        break missingId;
      }
      DetailsFieldBinding binding_reminderPeriodField = DetailsFieldBinding.bind(reminderPeriodField);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // All nine arguments are non-null at this point, and the four included sub-layouts are
      // passed as bindings, not as raw views.
      return new BookmarkEditFragmentBinding((FrameLayout) rootView, bookmarkEdit,
          binding_floatingBottomButton, binding_headerTextView, itemHourlyText, recyclerView,
          reminderLayout, binding_reminderPeriodField, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
