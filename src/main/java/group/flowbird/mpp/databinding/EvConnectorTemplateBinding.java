/*
 * Binds the ev_connector_template layout, whose LinearLayoutCompat root holds one
 * AppCompatImageView and one MTextView for a connector. inflate creates the view tree and passes
 * its root to bind. bind finds both children by id and builds the instance, or throws an exception
 * that names the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvConnectorTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView connectorImage;

  @NonNull
  public final MTextView connectorName;

  private EvConnectorTemplateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView connectorImage, @NonNull MTextView connectorName) {
    this.rootView = rootView;
    this.connectorImage = connectorImage;
    this.connectorName = connectorName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EvConnectorTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvConnectorTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done by addView afterwards, so root is always the layout's
    // own view and not the parent.
    View root = inflater.inflate(R.layout.ev_connector_template, parent, false);
    // A null parent with attachToParent true makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvConnectorTemplateBinding bind(@NonNull View rootView) {
    int id;
    // connectorImage is looked up before connectorName, so if both are absent the error names
    // connectorImage.
    missingId: {
      id = R.id.connectorImage;
      AppCompatImageView connectorImage = ViewBindings.findChildViewById(rootView, id);
      if (connectorImage == null) {
        break missingId;
      }

      id = R.id.connectorName;
      MTextView connectorName = ViewBindings.findChildViewById(rootView, id);
      if (connectorName == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new EvConnectorTemplateBinding((LinearLayoutCompat) rootView, connectorImage,
          connectorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
