package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the platform's business data service: the records live in memory, for this JVM.
 */
public class BusinessDataServiceHelper {

    private static final List<DynamicObject> STORE = new CopyOnWriteArrayList<>();

    /**
     * This stub ignores selectProperties and returns whole records, whereas the platform's load
     * fills only the named properties.
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return STORE.stream()
                .filter(object -> object.getEntityName().equals(entityName))
                .filter(object -> Arrays.stream(filters).allMatch(filter -> filter.test(object)))
                .toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadSingle(String entityName, QFilter[] filters) {
        DynamicObject[] objects = load(entityName, "", filters);
        return objects.length == 0 ? null : objects[0];
    }

    static void save(DynamicObject object) {
        STORE.add(object);
    }

}
