/*
 * Gives typed access to the views of gas_warning_fragment_layout: three MMaterialButton buttons, a
 * logo image, a content LinearLayout and two MTextView messages. The inflate overloads inflate the
 * layout and pass the view to bind. bind finds each of the seven children by id under the root and
 * returns a binding only if every one is present; otherwise it throws. All references are final
 * and are set once by the private constructor, so callers read views through the public fields
 * rather than looking them up again.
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
import group.flowbird.mpp.views.MMaterialButton;

public final class GasWarningFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMaterialButton btnOpenGAS;

  @NonNull
  public final MMaterialButton btnVerifyEmail;

  @NonNull
  public final MMaterialButton btnVerifyPhone;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final MTextView tvBottomMessage;

  @NonNull
  public final MTextView tvMessage;

  private GasWarningFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MMaterialButton btnOpenGAS, @NonNull MMaterialButton btnVerifyEmail,
      @NonNull MMaterialButton btnVerifyPhone, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout lnlContent, @NonNull MTextView tvBottomMessage,
      @NonNull MTextView tvMessage) {
    this.rootView = rootView;
    this.btnOpenGAS = btnOpenGAS;
    this.btnVerifyEmail = btnVerifyEmail;
    this.btnVerifyPhone = btnVerifyPhone;
    this.ivLogo = ivLogo;
    this.lnlContent = lnlContent;
    this.tvBottomMessage = tvBottomMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params fit it; the view is added afterwards by
    // addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.gas_warning_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasWarningFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order and the first absent view ends the search. If both btnVerifyEmail
    // and tvMessage were missing, only btnVerifyEmail would appear in the exception.
    missingId: {
      // findViewById searches the root and its descendants. Its result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException rather than the
      // missing-view exception.
      id = R.id.btnOpenGAS;
      MMaterialButton btnOpenGAS = rootView.findViewById(id);
      if (btnOpenGAS == null) {
        break missingId;
      }

      id = R.id.btnVerifyEmail;
      MMaterialButton btnVerifyEmail = rootView.findViewById(id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.btnVerifyPhone;
      MMaterialButton btnVerifyPhone = rootView.findViewById(id);
      if (btnVerifyPhone == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = rootView.findViewById(id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.tvBottomMessage;
      MTextView tvBottomMessage = rootView.findViewById(id);
      if (tvBottomMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is not looked up but cast. A layout whose root is not a LinearLayout fails here
      // with ClassCastException, after all seven children were found.
      return new GasWarningFragmentLayoutBinding((LinearLayout) rootView, btnOpenGAS,
          btnVerifyEmail, btnVerifyPhone, ivLogo, lnlContent, tvBottomMessage, tvMessage);
    }
    // getResourceName turns the failed id into a name of the form package:id/tvMessage, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
