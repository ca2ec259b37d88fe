/*
 * Filters stored objects by allowed categories, types and operator ids, keeping each id once in
 * first-seen order. zipFoundObjects creates a LinkedHashMap, lets zipObjects fill it, and returns
 * its values. zipObjects can also add objects to a map the caller already holds.
 */
package group.flowbird.lordeno.storagemanager.util.zip;

import group.flowbird.lordeno.storagemanager.StoredObject;
import group.flowbird.lordeno.storagemanager.util.zip.data.ParamsObjectModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zipping objects from Database.
 * on sending param.
 *
 * @see StoredObjectZipper#zipObjects(Map, ParamsObjectModel, StoredObject[])
 * @see StoredObjectZipper#isContain(String, List)
 * @see StoredObjectZipper#zipFoundObjects(ParamsObjectModel, StoredObject[])
 */
public class StoredObjectZipper {

    private static boolean isContain(String value, List<String> allowedValues) {
        // A null or empty list means no restriction, so an empty filter list matches every object.
        if(allowedValues == null || allowedValues.isEmpty()) return true;
        return allowedValues.contains(value);
    }

    public static StoredObject[] zipFoundObjects(ParamsObjectModel filter, StoredObject[] storedObjects) {
        LinkedHashMap<String, StoredObject> map = new LinkedHashMap<>();
        zipObjects(map, filter, storedObjects);

        return map.values().toArray(new StoredObject[0]);
    }

    public static void zipObjects(Map<String, StoredObject> map, ParamsObjectModel filter, StoredObject[] storedObjects) {
        for (StoredObject o: storedObjects) {
            if(!isContain(o.getCategory(), filter.getCategoryObjects())){
                continue;
            } else if(!isContain(o.getType(), filter.getTypeObjects())){
                continue;
            } else if(!isContain(o.getOperatorId(), filter.getOperatorIdObjects())){
                continue;
            }
            // The first object wins for a repeated id. For example, two objects with id "a&b"
            // leave only the earlier one.
            if (!map.containsKey(o.getId())) {
                map.put(o.getId(), o);
            }
        }
    }
}
