/*
 * Long-term ticket order that binds its values to DOM elements of an order document. The
 * two-argument setters store a value with its element, and the update methods later write new
 * values into both. The area, car, status and language element are fields inherited from Order.
 * updatePnd, updateCar and updateStatus change the held objects in place rather than replacing
 * them, so those objects must already be set.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.order.Order;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class OrderLongTermTicket extends Order {

    private Element mAuthorNameElement;

    private String mName;

    private Element mProductNameElement;

    private Element mProductRealNameElement;
    private String mTariff;
    private Attr mTariffAttribute;

    /**
     * Create an Order
     */
    public OrderLongTermTicket() {
        super();
    }

    @Override
    public Area getArea() {
        return mArea;
    }

    @Override
    public Car getCar() {
        return mCar;
    }

    @Override
    public UserType getStatus() {
        return mUserType;
    }

    @Override
    public void setArea(Area area) {
        mArea = area;
    }

    /**
     * Set mName
     *
     * @param name
     */
    public void setAuthor(String name, Element nameElement) {
        mName = name;
        mAuthorNameElement = nameElement;
    }

    @Override
    public void setCar(Car car) {
        mCar = car;
    }

    @Override
    public void setLanguage(String language, Element languageElement) {
        // Only the element is kept, not the language text. updateLanguage needs this element to be
        // bound first.
        mLanguageElement = languageElement;
    }

    public void setProductName(String name, Element nameElement) {
        this.setProductName(name);
        mProductNameElement = nameElement;
    }

    public void setProductRealName(String name, Element nameElement) {
        this.setProductRealName(name);
        mProductRealNameElement = nameElement;
    }

    public void setProductTariff(String tariff, Attr tariffAttribute) {
        mTariff = tariff;
        mTariffAttribute = tariffAttribute;
    }

    @Override
    public void setStatus(UserType type) {
        mUserType = type;
    }

    @Override
    public void updateCar(Car car) {
        // No car (vehicles hidden) drops the ticket's car, as for any order.
        if (car == null) {
            super.updateCar(null);
            return;
        }
        // Copies each field into the car already held, so mCar must be set. The state is copied
        // only when present, so a null state keeps the old one.
        mCar.updateCountryPlate(car.getCountryPlate());
        mCar.updateLabel(car.getLabel());
        mCar.updatePlate(car.getPlate());
        mCar.updateCategory(car.getCategory());
        if (car.getState() != null) {
            mCar.updateState(car.getState());
        }
    }

    @Override
    public void updateLanguage(String language) {
        mLanguageElement.setTextContent(language);
    }

    public void updateName(String name) {
        mName = name;
        mAuthorNameElement.setTextContent(name);
    }

    public void updatePnd(Area area) {
        // Goes through Area's update methods, so any elements bound to the held area are
        // rewritten. The platform has no element, so only its field changes.
        mArea.updateLabel(area.getLabel());
        mArea.updateIdAndPndURL(area.getId());
        mArea.updateZoneNumber(area.getZoneNumber());
        mArea.setPlatform(area.getPlatform());
    }

    public void updateProduct(Product product) {
        this.updateProduct(product.getName(), product.getRealName(), product.getStartTime());
    }

    @Override
    public void updateStatus(UserType type) {
        // Changes the held user type in place instead of replacing it.
        mUserType.updateId(type.getId());
        mUserType.updateName(type.getName());
    }

    public void updateProduct(String productString, String productRealNameString, String startTime) {
        this.setProductName(productString);
        // Both product elements must have been bound through the two-argument setters, otherwise
        // these writes fail on a null element.
        mProductNameElement.setTextContent(productString);
        this.setProductRealName(productRealNameString);
        mProductRealNameElement.setTextContent(productRealNameString);
        updateStartTime(startTime);
    }

}
