// Part of the stand-in for the Bmob cloud (see Store): the query conditions and the ordering,
// evaluated over stored rows held as JSON. Pointers and dates compare by their objectId and iso
// text, a relation field equals an object it holds, an array field equals any of its elements.
package cn.bmob.v3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

final class Where {
    private Where() {
    }

    /**
     * The condition "field op value", op one of: = != contains exists !exists in > >=
     * related (value: the pointer of the object whose relation field "key" holds the row).
     */
    static Predicate<JsonObject> test(String key, String op, JsonElement value) {
        switch (op) {
            case "=":
                return row -> equal(row.get(key), value);
            case "!=":
                return row -> !equal(row.get(key), value);
            case "contains":
                return row -> contains(row.get(key), value.getAsString());
            case "exists":
                return row -> present(row.get(key));
            case "!exists":
                return row -> !present(row.get(key));
            case "in":
                return row -> in(row.get(key), value.getAsJsonArray());
            case ">":
                return row -> is(row.get(key), value, c -> c > 0);
            case ">=":
                return row -> is(row.get(key), value, c -> c >= 0);
            case "related":
                return new Predicate<JsonObject>() {
                    private Set<String> ids;

                    @Override
                    public boolean test(JsonObject row) {
                        if (ids == null) ids = Store.instance.relationIds(value.getAsJsonObject(), key);
                        return ids.contains(Store.text(row.get("objectId")));
                    }
                };
            default:
                throw new IllegalArgumentException("unknown condition " + op);
        }
    }

    /** Orders rows by comma-separated fields, "-field" descending; missing values come first. */
    static Comparator<JsonObject> order(String fields) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String field : fields.split(",")) {
            String key = field.trim();
            if (key.isEmpty()) continue;
            boolean descending = key.startsWith("-");
            String name = descending ? key.substring(1) : key;
            Comparator<JsonObject> by = (a, b) -> sortCompare(a.get(name), b.get(name));
            order = order.thenComparing(descending ? by.reversed() : by);
        }
        return order;
    }

    static boolean isType(JsonElement e, String type) {
        return e != null && e.isJsonObject() && type.equals(Store.text(e.getAsJsonObject().get("__type")));
    }

    private static boolean present(JsonElement e) {
        return e != null && !e.isJsonNull();
    }

    /** Dates stand for their iso text and pointers for their objectId. */
    private static JsonElement scalar(JsonElement e) {
        if (isType(e, "Date")) return e.getAsJsonObject().get("iso");
        if (isType(e, "Pointer")) return e.getAsJsonObject().get("objectId");
        return e;
    }

    private static boolean equal(JsonElement stored, JsonElement value) {
        if (!present(stored)) return !present(value);
        if (isType(stored, "Relation")) {
            JsonArray objects = stored.getAsJsonObject().getAsJsonArray("objects");
            return objects != null && objects.contains(scalar(value));
        }
        if (stored.isJsonArray() && !value.isJsonArray()) {
            for (JsonElement e : stored.getAsJsonArray()) {
                if (equal(e, value)) return true;
            }
            return false;
        }
        JsonElement a = scalar(stored);
        JsonElement b = scalar(value);
        Integer c = compare(a, b);
        return c != null ? c == 0 : a.equals(b);
    }

    private static boolean contains(JsonElement stored, String part) {
        if (stored != null && stored.isJsonArray()) {
            for (JsonElement e : stored.getAsJsonArray()) {
                if (contains(e, part)) return true;
            }
            return false;
        }
        String text = Store.text(stored);
        return text != null && text.contains(part);
    }

    private static boolean in(JsonElement stored, JsonArray values) {
        for (JsonElement v : values) {
            if (equal(stored, v)) return true;
        }
        return false;
    }

    /** Whether stored compares to value as asked; false when they cannot be compared. */
    private static boolean is(JsonElement stored, JsonElement value, IntPredicate asked) {
        Integer c = compare(scalar(stored), scalar(value));
        return c != null && asked.test(c);
    }

    private static int sortCompare(JsonElement a, JsonElement b) {
        a = scalar(a);
        b = scalar(b);
        Integer c = compare(a, b);
        return c != null ? c : Integer.compare(rank(a), rank(b));
    }

    private static int rank(JsonElement e) {
        if (!present(e)) return 0;
        if (!e.isJsonPrimitive()) return 4;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? 1 : p.isString() ? 2 : 3;
    }

    /** Numbers by value, strings by text, booleans false first; null for other pairs. */
    private static Integer compare(JsonElement a, JsonElement b) {
        if (a == null || b == null || !a.isJsonPrimitive() || !b.isJsonPrimitive()) return null;
        JsonPrimitive p = a.getAsJsonPrimitive();
        JsonPrimitive q = b.getAsJsonPrimitive();
        if (p.isNumber() && q.isNumber()) return p.getAsBigDecimal().compareTo(q.getAsBigDecimal());
        if (p.isString() && q.isString()) return p.getAsString().compareTo(q.getAsString());
        if (p.isBoolean() && q.isBoolean()) return Boolean.compare(p.getAsBoolean(), q.getAsBoolean());
        return null;
    }
}
