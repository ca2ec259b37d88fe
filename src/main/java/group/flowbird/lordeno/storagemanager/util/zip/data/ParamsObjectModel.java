/*
 * Holds optional lists of types, categories and operator ids used to filter stored objects, where
 * a null list leaves that field unfiltered. Values come from the three-array constructor or the
 * setters, each wrapping the given array with Arrays.asList.
 */
package group.flowbird.lordeno.storagemanager.util.zip.data;

import java.util.Arrays;
import java.util.List;

/**
 * {@link StoredObject} parameter fetching model.
 *
 * @see ParamsObjectModel#setTypeObjects(String[])
 * @see ParamsObjectModel#setCategoryObjects(String[]) 
 * @see ParamsObjectModel#setOperatorIdObjects(String[])
 */
public class ParamsObjectModel {
    /**
     * Type of the objects
     * */
    private List<String> typeObjects;
    /**
     * Category of the objects
     * */
    private List<String> categoryObjects;
    /**
     * Operator Id of the objects
     * */
    private List<String> operatorIdObjects;

    /**
     * All three lists start null, so this model filters nothing until a setter is called.
     */
    public ParamsObjectModel(){}

    public void setCategoryObjects(String[] categoryObjects) {
        if(categoryObjects != null) {
            // Arrays.asList returns a fixed-size view backed by the array, so later changes to the
            // caller's array show through the list.
            this.categoryObjects = Arrays.asList(categoryObjects);
        } else {
            this.categoryObjects = null;
        }
    }

    public void setOperatorIdObjects(String[] operatorIdObjects) {
        if(operatorIdObjects != null) {
            this.operatorIdObjects = Arrays.asList(operatorIdObjects);
        } else {
            this.operatorIdObjects = null;
        }
    }

    public void setTypeObjects(String[] typeObjects) {
        if(typeObjects != null) {
            this.typeObjects = Arrays.asList(typeObjects);
        } else {
            this.typeObjects = null;
        }
    }

    /**
     * Arguments come in the order type, category, operator id, and a null array leaves its list
     * null.
     */
    public ParamsObjectModel(String[] type, String[] category, String[] operatorId) {
        if(type != null) {
            typeObjects = Arrays.asList(type);
        }
        if(category != null) {
            categoryObjects = Arrays.asList(category);
        }
        if(operatorId != null) {
            operatorIdObjects = Arrays.asList(operatorId);
        }
    }

    public List<String> getCategoryObjects() {
        return categoryObjects;
    }

    public List<String> getOperatorIdObjects() {
        return operatorIdObjects;
    }

    public List<String> getTypeObjects() {
        return typeObjects;
    }
}
