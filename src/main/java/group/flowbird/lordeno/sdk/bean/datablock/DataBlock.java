/*
 * Holds one block of JSON data together with its type, category and the operator that owns it;
 * only the operator can change after construction.
 */
package group.flowbird.lordeno.sdk.bean.datablock;

public final class DataBlock {
    private String id;
    private String operatorId;
    private String json;
    private String type;
    private String category;

    /**
     * The parameter order is type then json, while the five-argument constructor takes json before
     * type; blocks built here have a null id.
     */
    public DataBlock(String type, String json, String category, String operatorId) {
        this.json = json;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public DataBlock(String id, String json, String type, String category, String operatorId) {
        this.id = id;
        this.json = json;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public String getCategory() {
        return category;
    }

    public String getJson() {
        return json;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /**
     * This is the only setter, so a block can be moved to another operator.
     */
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
