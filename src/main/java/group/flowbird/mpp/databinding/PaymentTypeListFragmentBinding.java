/*
 * Binds the views of the payment_type_list_fragment layout into one object with a typed field for
 * each required child, so callers reach them without their own lookups. Callers either inflate the
 * layout through an inflate overload or wrap an already inflated root with bind. Both paths end in
 * bind, which checks each child and builds the instance through the private constructor. The
 * header and toolbar children are wrapped in their own binding classes, so those fields hold
 * nested bindings rather than raw views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.MMaterialButton;

public final class PaymentTypeListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MMaterialButton nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private PaymentTypeListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull MMaterialButton nextButton,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters for the
    // root. Attaching, if asked, happens afterwards through addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_type_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names it.
    int id;
    missingId: {
      View headerTextView;
      id = R.id.headerTextView;
      headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.nextButton;
      MMaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new PaymentTypeListFragmentBinding((RelativeLayout) rootView, binding_headerTextView,
          nextButton, recyclerView, binding_toolbar);
    }
    // Only a break reaches this point, so id holds the first missing view in lookup order. If both
    // nextButton and toolbar are absent, only nextButton is named. getResourceName returns the
    // full package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
