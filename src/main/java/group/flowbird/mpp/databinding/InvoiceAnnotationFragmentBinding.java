/*
 * Binds the invoice annotation screen: a LinearLayout root with two title text views, four input
 * layouts, a confirm button, and three included layouts (header, snackbar container, toolbar) that
 * each receive their own nested binding. inflate builds the tree from the layout resource and
 * hands it to bind. bind resolves the IDs in a fixed sequence, stops at the first one missing and
 * reports it by resource name, building the binding only when every lookup passes. container is
 * the root itself rather than a separate child.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InvoiceAnnotationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout annotationLabel1;

  @NonNull
  public final MTextInputLayout annotationLabel2;

  @NonNull
  public final MTextView annotationTitle1;

  @NonNull
  public final MTextView annotationTitle2;

  @NonNull
  public final MTextInputLayout annotationValue1;

  @NonNull
  public final MTextInputLayout annotationValue2;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceAnnotationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout annotationLabel1, @NonNull MTextInputLayout annotationLabel2,
      @NonNull MTextView annotationTitle1, @NonNull MTextView annotationTitle2,
      @NonNull MTextInputLayout annotationValue1, @NonNull MTextInputLayout annotationValue2,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull HeaderBinding headerTextView, @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.annotationLabel1 = annotationLabel1;
    this.annotationLabel2 = annotationLabel2;
    this.annotationTitle1 = annotationTitle1;
    this.annotationTitle2 = annotationTitle2;
    this.annotationValue1 = annotationValue1;
    this.annotationValue2 = annotationValue2;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.snackbarContainer = snackbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters during inflation, while attaching
    // stays under this method's control; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.invoice_annotation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceAnnotationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Plain views are checked first, in the order label 1, label 2, title 1, title 2, value 1,
      // value 2, then the button. For example, if only annotationValue2 is absent, the six earlier
      // checks pass and the exception names annotationValue2.
      id = R.id.annotationLabel1;
      MTextInputLayout annotationLabel1 = rootView.findViewById(id);
      if (annotationLabel1 == null) {
        break missingId;
      }

      id = R.id.annotationLabel2;
      MTextInputLayout annotationLabel2 = rootView.findViewById(id);
      if (annotationLabel2 == null) {
        break missingId;
      }

      id = R.id.annotationTitle1;
      MTextView annotationTitle1 = rootView.findViewById(id);
      if (annotationTitle1 == null) {
        break missingId;
      }

      id = R.id.annotationTitle2;
      MTextView annotationTitle2 = rootView.findViewById(id);
      if (annotationTitle2 == null) {
        break missingId;
      }

      id = R.id.annotationValue1;
      MTextInputLayout annotationValue1 = rootView.findViewById(id);
      if (annotationValue1 == null) {
        break missingId;
      }

      id = R.id.annotationValue2;
      MTextInputLayout annotationValue2 = rootView.findViewById(id);
      if (annotationValue2 == null) {
        break missingId;
      }

      id = R.id.btnComfirm;
      MButton btnComfirm = rootView.findViewById(id);
      if (btnComfirm == null) {
        break missingId;
      }

      // container is the root view cast to LinearLayout, not a lookup, so container and getRoot()
      // refer to the same object; a root of another type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      // Each included layout is fetched as a plain View, null-checked under its own ID, then
      // passed to that layout's binding class; only the nested binding object is stored.
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.snackbarContainer;
      View snackbarContainer = rootView.findViewById(id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast again here for the rootView field; both casts yield the same object as
      // container.
      return new InvoiceAnnotationFragmentBinding((LinearLayout) rootView, annotationLabel1,
          annotationLabel2, annotationTitle1, annotationTitle2, annotationValue1, annotationValue2,
          btnComfirm, container, binding_headerTextView, binding_snackbarContainer,
          binding_toolbar);
    }
    // Reached only through a break; id still holds the ID of the failed lookup, and
    // getResourceName converts it to a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
