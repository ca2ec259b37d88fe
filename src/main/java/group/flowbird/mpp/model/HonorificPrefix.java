package group.flowbird.mpp.model;

/**
 * HonorificPrefix pairs the value sent to the web services with the value
 * displayed to the user. Only the inner value takes part in equals/hashCode.
 */
public class HonorificPrefix {

    /**
     * The value that is used for the WS.
     */
    private final String innerValue;

    /**
     * The value that is displayed to the user.
     */
    private final String userValue;

    public HonorificPrefix(String innerValue, String userValue) {
        this.innerValue = innerValue;
        this.userValue = userValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        return !(o == null || getClass() != o.getClass()) && (innerValue != null ? innerValue.equals(((HonorificPrefix) o).innerValue) : ((HonorificPrefix) o).innerValue == null);


    }

    public String getInnerValue() {
        return innerValue;
    }

    public String getUserValue() {
        return userValue;
    }

    @Override
    public int hashCode() {
        return innerValue != null ? innerValue.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns the displayed value, so adapters and spinners show userValue.
        return userValue;
    }
}
