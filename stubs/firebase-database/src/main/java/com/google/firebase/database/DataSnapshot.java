// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data at one location: a value (a String, Number or Boolean), a map of children or a list
 * (children named by index), as the stand-in database read it.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : new LinkedHashMap<>((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), list.get(i)));
            }
        }
        return children;
    }

    /**
     * A plain value of the asked type, or, for a map of children, an object of the asked class built as
     * the real client builds it: its no-argument constructor, then each setter (named by its
     * PropertyName, else by the bean name) given the child of that name. Anything else gives null.
     */
    public <T> T getValue(Class<T> valueType) {
        Object converted = convert(value, valueType);
        return valueType.isInstance(converted) ? valueType.cast(converted) : null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == String.class) return String.valueOf(value);
        }
        if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        if (!(value instanceof Map)) {
            return null;
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<?, ?> map = (Map<?, ?>) value;
            for (Method method : type.getMethods()) {
                if (method.getParameterCount() != 1 || !method.getName().startsWith("set") || method.getName().length() < 4) {
                    continue;
                }
                PropertyName name = method.getAnnotation(PropertyName.class);
                String key = name != null ? name.value()
                        : Character.toLowerCase(method.getName().charAt(3)) + method.getName().substring(4);
                if (map.containsKey(key)) {
                    Object child = convert(map.get(key), method.getParameterTypes()[0]);
                    if (child != null) {
                        method.invoke(bean, child);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
