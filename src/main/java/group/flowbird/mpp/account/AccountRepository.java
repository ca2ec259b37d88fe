/*
 * Holds the signed-in customer's session state in plain fields that screens write and read through
 * setters and getters; it does no loading or persisting of its own. reset clears every field and
 * posts null to isUserBlocked. getVehicleTypes filters the vehicle category enum against the
 * brand's UI parameters. The three BehaviorSubjects replay their latest value to each new
 * subscriber, and reset leaves them untouched, so their last values survive a sign-out. Nothing
 * here is synchronized, so callers decide which thread touches the fields.
 */
package group.flowbird.mpp.account;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import group.flowbird.mpp.account.cars.models.VehicleCategoryModel;
import group.flowbird.mpp.model.OrderLongTermTicket;
import group.flowbird.mpp.model.customer.AddressModel;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.directDebit.LegalEntity;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.model.offstreet.models.ParkingSessions;
import group.flowbird.mpp.model.order.ConfirmationModel;
import group.flowbird.mpp.model.order.OrderModel;
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel;
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount;
import group.flowbird.mpp.model.productOrder.Cart;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;
import io.reactivex.subjects.BehaviorSubject;

/**
 * In-memory state of the signed-in account: the customer, the order being built and its
 * confirmation, and the lists fetched for the account. {@link #reset()} drops it all on sign-out.
 */
public class AccountRepository {

    /**
     * Kept only so getApplication can hand it out; nothing in this class reads it.
     */
    private final Application application;

    /**
     * All of these start null and go back to null on reset, so every matching getter may return
     * null and callers must check.
     */
    private CustomerModel currentCustomer;
    private OrderModel currentOrder;
    private OrderModel defaultParkingOrder;
    private OrderLongTermTicket lttParkingOrder;
    private ConfirmationModel orderConfirmation;
    private ArrayList<PaymentMethodModel> paymentMethods;
    private Cart currentCart;
    private LegalEntity legalEntity;
    private BillingAccount billingAccount;
    private ParkingSessions parkingSessions;
    /**
     * Null means no colour has been set, both before the first setPinColor and after reset.
     */
    @Nullable
    private Integer pinColor;

    /** Whether the customer is blocked after a failed payment; observed by the screens. */
    public final MutableLiveData<Boolean> isUserBlocked = new MutableLiveData<>();
    /**
     * Each subject starts empty, so a subscriber gets nothing until the first onNext and
     * afterwards gets the latest value at once.
     */
    private final BehaviorSubject<String> currentTransactionNote = BehaviorSubject.create();
    private final BehaviorSubject<AddressModel> currentOrderCartShippingAddress = BehaviorSubject.create();
    private final BehaviorSubject<ArriveBaseInfoModel> arriveData = BehaviorSubject.create();

    public AccountRepository(@NonNull Application application) {
        this.application = application;
    }

    /**
     * Forgets everything held for the account that signed out.
     */
    public void reset() {
        currentCustomer = null;
        currentOrder = null;
        defaultParkingOrder = null;
        lttParkingOrder = null;
        orderConfirmation = null;
        paymentMethods = null;
        currentCart = null;
        legalEntity = null;
        billingAccount = null;
        parkingSessions = null;
        pinColor = null;
        // postValue hands the value to the main thread later, so reset may run on any thread, but
        // isUserBlocked.getValue() can still return the old value right after this call.
        isUserBlocked.postValue(null);
    }

    /**
     * Vehicle categories the brand offers (all of them when its list is empty); the PMR category
     * only when its feature is on.
     */
    public List<VehicleCategoryModel> getVehicleTypes(Context context, UiParams uiParams) {
        // A null or empty brand list means no restriction; a non-empty one keeps only the
        // categories whose identifier it contains.
        List<String> enabled = uiParams.getVehicleCategoryList();
        List<VehicleCategoryModel> result = new ArrayList<>();
        // Walking the enum keeps the result in declaration order, whatever order the brand list
        // has. Example: the brand list names one category plus PMR, and isPmrCategoryEnabled() is
        // false. Only that one category is returned, because the PMR check runs first and wins
        // over the list.
        for (Car.VehicleCategory category : Car.VehicleCategory.values()) {
            if (category == Car.VehicleCategory.PMR && !uiParams.isPmrCategoryEnabled()) continue;
            if (enabled != null && !enabled.isEmpty() && !enabled.contains(category.getIdentifier())) continue;
            result.add(Car.VehicleCategory.getDataModel(context, category));
        }
        return result;
    }

    public Application getApplication() {
        return application;
    }

    public CustomerModel getCurrentCustomer() {
        return currentCustomer;
    }

    public void setCurrentCustomer(CustomerModel currentCustomer) {
        this.currentCustomer = currentCustomer;
    }

    public OrderModel getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(OrderModel currentOrder) {
        this.currentOrder = currentOrder;
    }

    public OrderModel getDefaultParkingOrder() {
        return defaultParkingOrder;
    }

    public void setDefaultParkingOrder(OrderModel defaultParkingOrder) {
        this.defaultParkingOrder = defaultParkingOrder;
    }

    public OrderLongTermTicket getLttParkingOrder() {
        return lttParkingOrder;
    }

    public void setLttParkingOrder(OrderLongTermTicket lttParkingOrder) {
        this.lttParkingOrder = lttParkingOrder;
    }

    public ConfirmationModel getOrderConfirmation() {
        return orderConfirmation;
    }

    public void setOrderConfirmation(ConfirmationModel orderConfirmation) {
        this.orderConfirmation = orderConfirmation;
    }

    /**
     * Returns the stored list itself, so changing it changes the repository's state.
     */
    public ArrayList<PaymentMethodModel> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(ArrayList<PaymentMethodModel> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public Cart getCurrentCart() {
        return currentCart;
    }

    public void setCurrentCart(Cart currentCart) {
        this.currentCart = currentCart;
    }

    public LegalEntity getLegalEntity() {
        return legalEntity;
    }

    public void setLegalEntity(LegalEntity legalEntity) {
        this.legalEntity = legalEntity;
    }

    public BillingAccount getBillingAccount() {
        return billingAccount;
    }

    public void setBillingAccount(BillingAccount billingAccount) {
        this.billingAccount = billingAccount;
    }

    public ParkingSessions getParkingSessions() {
        return parkingSessions;
    }

    public void setParkingSessions(ParkingSessions parkingSessions) {
        this.parkingSessions = parkingSessions;
    }

    @Nullable
    public Integer getPinColor() {
        return pinColor;
    }

    public void setPinColor(@Nullable Integer pinColor) {
        this.pinColor = pinColor;
    }

    /**
     * Callers push with onNext and subscribe to this same instance, which lives as long as the
     * repository.
     */
    public BehaviorSubject<String> getCurrentTransactionNote() {
        return currentTransactionNote;
    }

    public BehaviorSubject<AddressModel> getCurrentOrderCartShippingAddress() {
        return currentOrderCartShippingAddress;
    }

    public BehaviorSubject<ArriveBaseInfoModel> getArriveData() {
        return arriveData;
    }
}
