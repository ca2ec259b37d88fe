/*
 * Holds direct references to the views of the document-link layout, so callers need no repeated
 * view lookups. inflate builds the layout and hands the new root to bind. bind finds the label by
 * ID and throws an exception naming the missing ID if it is absent. Otherwise it wraps root and
 * label in an instance; the constructor is private, so bind is the only path that creates one.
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

public final class ViewDocumentLinkLayoutBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final MTextView viewDocumentLinkLabel;

   private ViewDocumentLinkLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull MTextView viewDocumentLinkLabel) {
      this.rootView = rootView;
      this.viewDocumentLinkLabel = viewDocumentLinkLabel;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ViewDocumentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ViewDocumentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is always inflated unattached and only added afterwards, so when attachToParent
      // is true the parent must be non-null.
      View root = inflater.inflate(R.layout.view_document_link_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ViewDocumentLinkLayoutBinding bind(@NonNull View rootView) {
      int id;
      // Leaving the labeled block by break skips the return and falls through to the error path;
      // the cast below expects the layout's root to be a LinearLayout.
      missingId: {
        id = R.id.viewDocumentLinkLabel;
        MTextView viewDocumentLinkLabel = ViewBindings.findChildViewById(rootView, id);
        if (viewDocumentLinkLabel == null) {
          break missingId;
        }

        return new ViewDocumentLinkLayoutBinding((LinearLayout) rootView, viewDocumentLinkLabel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
