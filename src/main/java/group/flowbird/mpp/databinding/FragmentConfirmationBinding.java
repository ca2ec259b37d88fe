/*
 * Gives typed, non-null access to the views of the fragment_confirmation layout, whose root is a
 * NestedScrollView. Callers can use either inflate overload, both of which end in bind, or pass an
 * already inflated root straight to bind. bind looks up every required view by its resource id in
 * a fixed order and wraps three of the found views in their own binding objects. It then passes
 * everything to the private constructor, which stores each reference in a public final field. If
 * any id is not found, no binding is built and a NullPointerException naming the first missing id
 * is thrown instead.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * The FragmentConfirmationBinding class is a view binding class for the fragment_confirmation layout.
 * It gives typed access to the views of the Confirmation screen.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers cannot replace it. It is the same
     * object that was passed to bind, cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView; // The root view of the layout
    /**
     * Typed as the LinearLayout container rather than as a button class, so only LinearLayout and
     * View methods are available on it without a cast.
     */
    @NonNull
    public final LinearLayout addToBookmarkButton;
    @NonNull
    public final MTextView addToBookmarkLabel;
    /**
     * A ConstraintLayout Barrier holds no content of its own; it only gives other constraints a
     * position to align to, so it is rarely touched from code.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final AppCompatImageView checkmark;
    @NonNull
    public final AppCompatImageView confIcon;
    @NonNull
    public final MTextView confVal;
    /**
     * The ConstraintLayout that the barrier and noteBarrier helpers belong to. Barriers only act
     * on siblings inside the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final MTextView downloadLink;
    @NonNull
    public final AppCompatImageView durationIcon;
    @NonNull
    public final MTextView durationVal;
    @NonNull
    public final AppCompatImageView endIcon;
    @NonNull
    public final MTextView endVal;
    @NonNull
    public final AppCompatImageView fpsNumberIcon;
    @NonNull
    public final MTextView fpsNumberVal;
    /**
     * A nested binding, not a view. The included view's own children are reached through this
     * object, and its root view through its getRoot.
     */
    @NonNull
    public final FpsWarningTextViewBinding fpsWarningTextView;
    @NonNull
    public final AppCompatImageView iconLttType;
    @NonNull
    public final AppCompatImageView iconRenewal;
    @NonNull
    public final MTextView labelConf;
    @NonNull
    public final MTextView labelDuration;
    @NonNull
    public final MTextView labelEnd;
    @NonNull
    public final MTextView labelFpsNumber;
    @NonNull
    public final MTextView labelLttType;
    @NonNull
    public final MTextView labelRate;
    @NonNull
    public final MTextView labelRedeemCode;
    @NonNull
    public final MTextView labelRenewal;
    @NonNull
    public final MTextView labelSpace;
    @NonNull
    public final MTextView labelStart;
    @NonNull
    public final MTextView labelVehicle;
    @NonNull
    public final MTextView labelZone;
    @NonNull
    public final MTextView maskedPanNumber;
    /**
     * A second Barrier, separate from barrier, found under R.id.note_barrier.
     */
    @NonNull
    public final Barrier noteBarrier;
    @NonNull
    public final MTextView noteButton;
    @NonNull
    public final MTextInputLayout noteInputLayout;
    /**
     * Declared as plain View, so only View methods such as setOnClickListener or setVisibility can
     * be called without a cast.
     */
    @NonNull
    public final View noteLayoutClick;
    @NonNull
    public final MButton okButton;
    @NonNull
    public final AppCompatImageView paidAmountIcon;
    @NonNull
    public final MTextView paidAmountLabel;
    @NonNull
    public final MTextView paidAmountValue;
    @NonNull
    public final MTextView priceVal;
    @NonNull
    public final MMaterialButtonToggle privateNoteCategoryButton;
    @NonNull
    public final AppCompatImageView rateIcon;
    @NonNull
    public final MTextView rateVal;
    @NonNull
    public final AppCompatImageView redeemCodeIcon;
    @NonNull
    public final MTextView redeemCodeVal;
    @NonNull
    public final MTextView secondaryTitle;
    @NonNull
    public final MMaterialButtonToggle serviceNoteCategoryButton;
    /**
     * A nested binding built in bind from the view found under R.id.snackbarContainer.
     */
    @NonNull
    public final SnackbarContainerLayoutBinding snackbarContainer;
    @NonNull
    public final AppCompatImageView spaceIcon;
    @NonNull
    public final MTextView spaceVal;
    @NonNull
    public final AppCompatImageView startIcon;
    @NonNull
    public final MTextView startVal;
    @NonNull
    public final MTextView supportButton;
    /**
     * A nested binding built from the view found under R.id.swish_stop_warning_layout. Its type
     * name differs from the field name, so search by the id, not the type, when changing the
     * layout.
     */
    @NonNull
    public final PrdbWarningLayoutBinding swishStopWarningLayout;
    @NonNull
    public final MTextView title;
    @NonNull
    public final MTextView valRenewal;
    @NonNull
    public final AppCompatImageView vehicleIcon;
    @NonNull
    public final MTextView vehicleVal;
    @NonNull
    public final AppCompatImageView zoneIcon;
    @NonNull
    public final MTextView zoneVal;

    /**
     * Private, so bind is the only way to build an instance. The order of the parameters must
     * match the argument list at the end of bind exactly. Several neighbouring parameters share a
     * type (MTextView, AppCompatImageView), so swapping two of them still compiles but silently
     * binds the wrong views. Adding a view to the layout means changing the field, this parameter
     * list, the assignment, the lookup and the constructor call together.
     */
    private FragmentConfirmationBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout addToBookmarkButton, @NonNull MTextView addToBookmarkLabel,
            @NonNull Barrier barrier, @NonNull AppCompatImageView cardIcon,
            @NonNull AppCompatImageView checkmark, @NonNull AppCompatImageView confIcon,
            @NonNull MTextView confVal, @NonNull ConstraintLayout constraintContainer,
            @NonNull MTextView downloadLink, @NonNull AppCompatImageView durationIcon,
            @NonNull MTextView durationVal, @NonNull AppCompatImageView endIcon,
            @NonNull MTextView endVal, @NonNull AppCompatImageView fpsNumberIcon,
            @NonNull MTextView fpsNumberVal, @NonNull FpsWarningTextViewBinding fpsWarningTextView,
            @NonNull AppCompatImageView iconLttType, @NonNull AppCompatImageView iconRenewal,
            @NonNull MTextView labelConf, @NonNull MTextView labelDuration,
            @NonNull MTextView labelEnd, @NonNull MTextView labelFpsNumber,
            @NonNull MTextView labelLttType, @NonNull MTextView labelRate,
            @NonNull MTextView labelRedeemCode, @NonNull MTextView labelRenewal,
            @NonNull MTextView labelSpace, @NonNull MTextView labelStart,
            @NonNull MTextView labelVehicle, @NonNull MTextView labelZone,
            @NonNull MTextView maskedPanNumber, @NonNull Barrier noteBarrier,
            @NonNull MTextView noteButton, @NonNull MTextInputLayout noteInputLayout,
            @NonNull View noteLayoutClick, @NonNull MButton okButton,
            @NonNull AppCompatImageView paidAmountIcon, @NonNull MTextView paidAmountLabel,
            @NonNull MTextView paidAmountValue, @NonNull MTextView priceVal,
            @NonNull MMaterialButtonToggle privateNoteCategoryButton,
            @NonNull AppCompatImageView rateIcon, @NonNull MTextView rateVal,
            @NonNull AppCompatImageView redeemCodeIcon, @NonNull MTextView redeemCodeVal,
            @NonNull MTextView secondaryTitle,
            @NonNull MMaterialButtonToggle serviceNoteCategoryButton,
            @NonNull SnackbarContainerLayoutBinding snackbarContainer,
            @NonNull AppCompatImageView spaceIcon, @NonNull MTextView spaceVal,
            @NonNull AppCompatImageView startIcon, @NonNull MTextView startVal,
            @NonNull MTextView supportButton,
            @NonNull PrdbWarningLayoutBinding swishStopWarningLayout, @NonNull MTextView title,
            @NonNull MTextView valRenewal, @NonNull AppCompatImageView vehicleIcon,
            @NonNull MTextView vehicleVal, @NonNull AppCompatImageView zoneIcon,
            @NonNull MTextView zoneVal) {
        // Every argument has already been null-checked in bind, so each field below keeps its
        // @NonNull promise for the life of the object.
        this.rootView = rootView;
        this.addToBookmarkButton = addToBookmarkButton;
        this.addToBookmarkLabel = addToBookmarkLabel;
        this.barrier = barrier;
        this.cardIcon = cardIcon;
        this.checkmark = checkmark;
        this.confIcon = confIcon;
        this.confVal = confVal;
        this.constraintContainer = constraintContainer;
        this.downloadLink = downloadLink;
        this.durationIcon = durationIcon;
        this.durationVal = durationVal;
        this.endIcon = endIcon;
        this.endVal = endVal;
        this.fpsNumberIcon = fpsNumberIcon;
        this.fpsNumberVal = fpsNumberVal;
        this.fpsWarningTextView = fpsWarningTextView;
        this.iconLttType = iconLttType;
        this.iconRenewal = iconRenewal;
        this.labelConf = labelConf;
        this.labelDuration = labelDuration;
        this.labelEnd = labelEnd;
        this.labelFpsNumber = labelFpsNumber;
        this.labelLttType = labelLttType;
        this.labelRate = labelRate;
        this.labelRedeemCode = labelRedeemCode;
        this.labelRenewal = labelRenewal;
        this.labelSpace = labelSpace;
        this.labelStart = labelStart;
        this.labelVehicle = labelVehicle;
        this.labelZone = labelZone;
        this.maskedPanNumber = maskedPanNumber;
        this.noteBarrier = noteBarrier;
        this.noteButton = noteButton;
        this.noteInputLayout = noteInputLayout;
        this.noteLayoutClick = noteLayoutClick;
        this.okButton = okButton;
        this.paidAmountIcon = paidAmountIcon;
        this.paidAmountLabel = paidAmountLabel;
        this.paidAmountValue = paidAmountValue;
        this.priceVal = priceVal;
        this.privateNoteCategoryButton = privateNoteCategoryButton;
        this.rateIcon = rateIcon;
        this.rateVal = rateVal;
        this.redeemCodeIcon = redeemCodeIcon;
        this.redeemCodeVal = redeemCodeVal;
        this.secondaryTitle = secondaryTitle;
        this.serviceNoteCategoryButton = serviceNoteCategoryButton;
        this.snackbarContainer = snackbarContainer;
        this.spaceIcon = spaceIcon;
        this.spaceVal = spaceVal;
        this.startIcon = startIcon;
        this.startVal = startVal;
        this.supportButton = supportButton;
        this.swishStopWarningLayout = swishStopWarningLayout;
        this.title = title;
        this.valRenewal = valRenewal;
        this.vehicleIcon = vehicleIcon;
        this.vehicleVal = vehicleVal;
        this.zoneIcon = zoneIcon;
        this.zoneVal = zoneVal;
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The root's layout_ attributes therefore have no parent to be
     * resolved against, and the caller must add the returned root to a view hierarchy itself.
     */
    @NonNull
    public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, it supplies layout params for the root. attachToParent true needs a
     * non-null parent, because addView is then called on it.
     */
    @NonNull
    public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here, even when the caller wants the view attached. With true,
        // LayoutInflater returns the parent instead of the inflated root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
        // Attaches by hand after inflating, so the root is added exactly once and the local root
        // still refers to the NestedScrollView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every path out of inflate goes through bind, so an inflated layout that lacks a required
        // id fails here, just as a direct bind call would.
        return bind(root);
    }

    /**
     * rootView must be the layout's NestedScrollView root. findViewById searches the view itself
     * and all its descendants, so each id only needs to appear somewhere inside it. The cast on
     * the root happens only after every lookup has passed.
     */
    @NonNull
    public static FragmentConfirmationBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends the lookup
        // and its id is reported in the exception below.
        int id;
        // The labelled block is left by break when a lookup fails, which skips the return and
        // falls through to the throw. The label and the String declared after the block share a
        // name, but Java keeps labels and variables in separate namespaces.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that
            // failed. For example, if conf_val is absent, the six lookups before it succeed, id
            // becomes R.id.conf_val, the break fires, and the message names conf_val.
            id = R.id.add_to_bookmark_button;
            // findViewById returns a generic type inferred from the variable, so the cast happens
            // at this assignment. A view that exists under this id but has a different class
            // throws ClassCastException here rather than taking the missing-view path.
            LinearLayout addToBookmarkButton = rootView.findViewById(id);
            if (addToBookmarkButton == null) {
                break missingId;
            }

            id = R.id.add_to_bookmark_label;
            MTextView addToBookmarkLabel = rootView.findViewById(id);
            if (addToBookmarkLabel == null) {
                break missingId;
            }

            // The lookups run in a fixed order, not in layout order. When several ids are missing,
            // only the first one in this sequence is reported, so fixing it may reveal the next.
            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            AppCompatImageView cardIcon = rootView.findViewById(id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.checkmark;
            AppCompatImageView checkmark = rootView.findViewById(id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.confIcon;
            AppCompatImageView confIcon = rootView.findViewById(id);
            if (confIcon == null) {
                break missingId;
            }

            id = R.id.conf_val;
            MTextView confVal = rootView.findViewById(id);
            if (confVal == null) {
                break missingId;
            }

            id = R.id.constraintContainer;
            ConstraintLayout constraintContainer = rootView.findViewById(id);
            if (constraintContainer == null) {
                break missingId;
            }

            id = R.id.download_link;
            MTextView downloadLink = rootView.findViewById(id);
            if (downloadLink == null) {
                break missingId;
            }

            id = R.id.durationIcon;
            AppCompatImageView durationIcon = rootView.findViewById(id);
            if (durationIcon == null) {
                break missingId;
            }

            id = R.id.duration_val;
            MTextView durationVal = rootView.findViewById(id);
            if (durationVal == null) {
                break missingId;
            }

            id = R.id.endIcon;
            AppCompatImageView endIcon = rootView.findViewById(id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.end_val;
            MTextView endVal = rootView.findViewById(id);
            if (endVal == null) {
                break missingId;
            }

            id = R.id.fps_number_icon;
            AppCompatImageView fpsNumberIcon = rootView.findViewById(id);
            if (fpsNumberIcon == null) {
                break missingId;
            }

            id = R.id.fps_number_val;
            MTextView fpsNumberVal = rootView.findViewById(id);
            if (fpsNumberVal == null) {
                break missingId;
            }

            id = R.id.fpsWarningTextView;
            // Fetched as a plain View because only its binding is kept. The typed wrapper is
            // created from it just below.
            View fpsWarningTextView = rootView.findViewById(id);
            if (fpsWarningTextView == null) {
                break missingId;
            }
            // The nested bind runs at once, before the remaining lookups. If a later lookup here
            // fails, this nested binding is dropped along with the other locals.
            FpsWarningTextViewBinding binding_fpsWarningTextView = FpsWarningTextViewBinding.bind(fpsWarningTextView);

            id = R.id.icon_ltt_type;
            AppCompatImageView iconLttType = rootView.findViewById(id);
            if (iconLttType == null) {
                break missingId;
            }

            id = R.id.icon_renewal;
            AppCompatImageView iconRenewal = rootView.findViewById(id);
            if (iconRenewal == null) {
                break missingId;
            }

            id = R.id.label_conf;
            MTextView labelConf = rootView.findViewById(id);
            if (labelConf == null) {
                break missingId;
            }

            id = R.id.label_duration;
            MTextView labelDuration = rootView.findViewById(id);
            if (labelDuration == null) {
                break missingId;
            }

            id = R.id.label_end;
            MTextView labelEnd = rootView.findViewById(id);
            if (labelEnd == null) {
                break missingId;
            }

            id = R.id.label_fps_number;
            MTextView labelFpsNumber = rootView.findViewById(id);
            if (labelFpsNumber == null) {
                break missingId;
            }

            id = R.id.label_ltt_type;
            MTextView labelLttType = rootView.findViewById(id);
            if (labelLttType == null) {
                break missingId;
            }

            id = R.id.label_rate;
            MTextView labelRate = rootView.findViewById(id);
            if (labelRate == null) {
                break missingId;
            }

            id = R.id.label_redeem_code;
            MTextView labelRedeemCode = rootView.findViewById(id);
            if (labelRedeemCode == null) {
                break missingId;
            }

            id = R.id.label_renewal;
            MTextView labelRenewal = rootView.findViewById(id);
            if (labelRenewal == null) {
                break missingId;
            }

            id = R.id.label_space;
            MTextView labelSpace = rootView.findViewById(id);
            if (labelSpace == null) {
                break missingId;
            }

            id = R.id.label_start;
            MTextView labelStart = rootView.findViewById(id);
            if (labelStart == null) {
                break missingId;
            }

            id = R.id.label_vehicle;
            MTextView labelVehicle = rootView.findViewById(id);
            if (labelVehicle == null) {
                break missingId;
            }

            id = R.id.label_zone;
            MTextView labelZone = rootView.findViewById(id);
            if (labelZone == null) {
                break missingId;
            }

            id = R.id.masked_pan_number;
            MTextView maskedPanNumber = rootView.findViewById(id);
            if (maskedPanNumber == null) {
                break missingId;
            }

            // noteBarrier is looked up separately from barrier, so each of the two Barriers must
            // have its own id in the layout.
            id = R.id.note_barrier;
            Barrier noteBarrier = rootView.findViewById(id);
            if (noteBarrier == null) {
                break missingId;
            }

            id = R.id.note_button;
            MTextView noteButton = rootView.findViewById(id);
            if (noteButton == null) {
                break missingId;
            }

            id = R.id.note_input_layout;
            MTextInputLayout noteInputLayout = rootView.findViewById(id);
            if (noteInputLayout == null) {
                break missingId;
            }

            // Looked up as plain View, so any view class placed under this id in the layout
            // passes, as long as the id exists.
            id = R.id.note_layout_click;
            View noteLayoutClick = rootView.findViewById(id);
            if (noteLayoutClick == null) {
                break missingId;
            }

            id = R.id.ok_button;
            MButton okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.paid_amount_icon;
            AppCompatImageView paidAmountIcon = rootView.findViewById(id);
            if (paidAmountIcon == null) {
                break missingId;
            }

            id = R.id.paid_amount_label;
            MTextView paidAmountLabel = rootView.findViewById(id);
            if (paidAmountLabel == null) {
                break missingId;
            }

            id = R.id.paid_amount_value;
            MTextView paidAmountValue = rootView.findViewById(id);
            if (paidAmountValue == null) {
                break missingId;
            }

            id = R.id.price_val;
            MTextView priceVal = rootView.findViewById(id);
            if (priceVal == null) {
                break missingId;
            }

            // The type must be MMaterialButtonToggle or a subclass, or the implicit cast on this
            // assignment throws. The same holds for serviceNoteCategoryButton further down.
            id = R.id.privateNoteCategoryButton;
            MMaterialButtonToggle privateNoteCategoryButton = rootView.findViewById(id);
            if (privateNoteCategoryButton == null) {
                break missingId;
            }

            id = R.id.rateIcon;
            AppCompatImageView rateIcon = rootView.findViewById(id);
            if (rateIcon == null) {
                break missingId;
            }

            id = R.id.rate_val;
            MTextView rateVal = rootView.findViewById(id);
            if (rateVal == null) {
                break missingId;
            }

            id = R.id.redeem_code_icon;
            AppCompatImageView redeemCodeIcon = rootView.findViewById(id);
            if (redeemCodeIcon == null) {
                break missingId;
            }

            id = R.id.redeem_code_val;
            MTextView redeemCodeVal = rootView.findViewById(id);
            if (redeemCodeVal == null) {
                break missingId;
            }

            id = R.id.secondary_title;
            MTextView secondaryTitle = rootView.findViewById(id);
            if (secondaryTitle == null) {
                break missingId;
            }

            id = R.id.serviceNoteCategoryButton;
            MMaterialButtonToggle serviceNoteCategoryButton = rootView.findViewById(id);
            if (serviceNoteCategoryButton == null) {
                break missingId;
            }

            id = R.id.snackbarContainer;
            // Like fpsWarningTextView, this view is found as a plain View and turned into its own
            // binding on the next step.
            View snackbarContainer = rootView.findViewById(id);
            if (snackbarContainer == null) {
                break missingId;
            }
            // The result is stored in a differently named local so that the raw View and its
            // binding can sit side by side in this scope.
            SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

            id = R.id.spaceIcon;
            AppCompatImageView spaceIcon = rootView.findViewById(id);
            if (spaceIcon == null) {
                break missingId;
            }

            id = R.id.space_val;
            MTextView spaceVal = rootView.findViewById(id);
            if (spaceVal == null) {
                break missingId;
            }

            id = R.id.startIcon;
            AppCompatImageView startIcon = rootView.findViewById(id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.start_val;
            MTextView startVal = rootView.findViewById(id);
            if (startVal == null) {
                break missingId;
            }

            id = R.id.supportButton;
            MTextView supportButton = rootView.findViewById(id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.swish_stop_warning_layout;
            // The third and last view in this method that is wrapped in a nested binding instead
            // of being stored directly.
            View swishStopWarningLayout = rootView.findViewById(id);
            if (swishStopWarningLayout == null) {
                break missingId;
            }
            PrdbWarningLayoutBinding binding_swishStopWarningLayout = PrdbWarningLayoutBinding.bind(swishStopWarningLayout);

            id = R.id.title;
            MTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.val_renewal;
            MTextView valRenewal = rootView.findViewById(id);
            if (valRenewal == null) {
                break missingId;
            }

            id = R.id.vehicleIcon;
            AppCompatImageView vehicleIcon = rootView.findViewById(id);
            if (vehicleIcon == null) {
                break missingId;
            }

            id = R.id.vehicle_val;
            MTextView vehicleVal = rootView.findViewById(id);
            if (vehicleVal == null) {
                break missingId;
            }

            id = R.id.zoneIcon;
            AppCompatImageView zoneIcon = rootView.findViewById(id);
            if (zoneIcon == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means all required ids were found.
            id = R.id.zone_val;
            MTextView zoneVal = rootView.findViewById(id);
            if (zoneVal == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a root that is not a
            // NestedScrollView, even though every lookup has succeeded. The three binding_ locals
            // are passed in place of their raw views.
            return new FragmentConfirmationBinding((NestedScrollView) rootView, addToBookmarkButton,
                    addToBookmarkLabel, barrier, cardIcon, checkmark, confIcon, confVal,
                    constraintContainer, downloadLink, durationIcon, durationVal, endIcon, endVal,
                    fpsNumberIcon, fpsNumberVal, binding_fpsWarningTextView, iconLttType,
                    iconRenewal, labelConf, labelDuration, labelEnd, labelFpsNumber, labelLttType,
                    labelRate, labelRedeemCode, labelRenewal, labelSpace, labelStart, labelVehicle,
                    labelZone, maskedPanNumber, noteBarrier, noteButton, noteInputLayout,
                    noteLayoutClick, okButton, paidAmountIcon, paidAmountLabel, paidAmountValue,
                    priceVal, privateNoteCategoryButton, rateIcon, rateVal, redeemCodeIcon,
                    redeemCodeVal, secondaryTitle, serviceNoteCategoryButton, binding_snackbarContainer,
                    spaceIcon, spaceVal, startIcon, startVal, supportButton,
                    binding_swishStopWarningLayout, title, valRenewal, vehicleIcon, vehicleVal,
                    zoneIcon, zoneVal);
        }
        // Reached only through a break, so id is the first missing one. getResourceName turns the
        // integer into a readable name of the form package:id/conf_val, and it throws
        // Resources.NotFoundException if the id itself is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and of both inflate overloads receive it without any
        // declared throws clause. The message carries only the one missing name, not the full
        // list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
