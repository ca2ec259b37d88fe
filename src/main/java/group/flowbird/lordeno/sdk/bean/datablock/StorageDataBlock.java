/*
 * Describes a stored data block: a token plus its type, category and operator, addressed by a key
 * that DatabaseUtil builds from the id and operator. The key is either given, built once at
 * construction, or built on each read when it was never set.
 */
package group.flowbird.lordeno.sdk.bean.datablock;

import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;

public final class StorageDataBlock {
    private String key;
    private String id;
    private String token;

    private String type;
    private String category;
    private String operatorId;

    /**
     * Sets neither key nor id, so getKey will build the key from a null id and the current
     * operator.
     */
    public StorageDataBlock(String token, String type, String category, String operatorId) {
        this.token = token;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    /**
     * A key set at construction wins. Otherwise it is rebuilt on every call, so a later
     * setOperatorId changes the key of blocks built with four arguments but not of the others.
     */
    public String getKey() {
        return key == null ? DatabaseUtil.prepareKey(id, operatorId) : key;
    }

    /**
     * The key is built here from the operator given now and stays fixed afterwards.
     */
    public StorageDataBlock(String id, String token, String type, String category, String operatorId) {
        this(DatabaseUtil.prepareKey(id, operatorId), id, token, type, category, operatorId);
    }

    public StorageDataBlock(String key, String id, String token, String type, String category, String operatorId) {
        this.key = key;
        this.id = id;
        this.token = token;
        this.type = type;
        this.category = category;
        this.operatorId = operatorId;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }
    public String getOperatorId() {
        return operatorId;
    }
    public String getToken() {
        return token;
    }
    public String getType() {
        return type;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
