// Stands in for Realm Java's io.realm.RealmObjectSchema, which needs native code and a Gradle plugin.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one class, each as its type name, "List<type>" for a list, with "?" when it may be null: Java
 * primitives, lists and REQUIRED fields may not.
 */
public class RealmObjectSchema {

    private final String className;
    final Map<String, String> fields = new HashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Of the attributes, only REQUIRED has an effect here; INDEXED and PRIMARY_KEY are ignored.
     * Realm instead adds an index or a primary key for them. Any class is also accepted as the
     * field type, whereas Realm throws IllegalArgumentException for a type it does not support.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        return put(fieldName, typeName(fieldType) + (required ? "" : "?"));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, "List<" + objectSchema.className + ">");
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> fieldType) {
        return put(fieldName, "List<" + typeName(fieldType) + ">");
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, objectSchema.className + "?");
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        String type = field(fieldName).replace("?", "");
        fields.put(fieldName, nullable ? type + "?" : type);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        put(newFieldName, field(currentFieldName));
        fields.remove(currentFieldName);
        return this;
    }

    private String field(String fieldName) {
        String type = fields.get(fieldName);
        if (type == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + className);
        }
        return type;
    }

    private RealmObjectSchema put(String fieldName, String type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' already exists in " + className);
        }
        fields.put(fieldName, type);
        return this;
    }

    /** The schema a model class declares through its fields (Kotlin properties: their backing fields). */
    static Map<String, String> fieldsOf(Class<?> clazz) {
        Map<String, String> fields = new HashMap<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == RealmList.class) {
                    Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType())
                            .getActualTypeArguments()[0];
                    fields.put(field.getName(), "List<" + typeName(element) + ">");
                } else {
                    fields.put(field.getName(), typeName(type) + (type.isPrimitive() ? "" : "?"));
                }
            }
        }
        return fields;
    }

    private static String typeName(Class<?> type) {
        if (type.isPrimitive()) {
            return type == int.class ? "Integer" : type == char.class ? "Character"
                    : Character.toUpperCase(type.getName().charAt(0)) + type.getName().substring(1);
        }
        return type.getSimpleName();
    }
}
