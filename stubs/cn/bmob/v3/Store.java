// Stand-in for the Bmob cloud behind the Bmob Android SDK: a store on the device. Each class is a
// SQLite table named after the entity's simple class name ("_User" for users) with the columns
// objectId, createdAt, updatedAt and data, the JSON of the other fields. Nested objects are stored
// as {"__type":"Pointer","className":..,"objectId":..}, dates as {"__type":"Date","iso":..},
// relations as {"__type":"Relation","className":..,"objects":[ids]}. Queries load a table's rows
// and filter them in Java (Where). Work runs on the caller's thread; listeners are called on the
// main thread.
package cn.bmob.v3;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class Store {
    static final String USERS = "_User";
    /** Rows a query returns when it sets no limit, and the most it may ask for, as on the cloud. */
    private static final int DEFAULT_LIMIT = 10;
    private static final int MAX_LIMIT = 500;
    private static final Pattern TABLE = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The object being written as a whole row; any other BmobObject is written as a pointer. */
    private static final ThreadLocal<Object> ROOT = new ThreadLocal<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapterFactory(new PointerFactory()).create();

    static volatile Store instance;

    private final File file;
    private final SQLiteDatabase db;
    private final SharedPreferences prefs;
    private final Set<String> tables = new HashSet<>();

    interface Work<R> {
        R run() throws BmobException;
    }

    interface Callback<R> {
        void done(R result, BmobException e);
    }

    private Store(Context context, File file) {
        this.file = file;
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        prefs = context.getSharedPreferences("bmob", Context.MODE_PRIVATE);
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) {
                if (TABLE.matcher(c.getString(0)).matches()) tables.add(c.getString(0));
            }
        }
        tables.remove("android_metadata");
        String data = System.getProperty("bmob.data");
        if (data != null && tables.isEmpty()) seed(new File(data));
    }

    /** Opens the store of this app's files; a second call for the same files keeps the open one. */
    static synchronized void open(Context context) {
        File file = new File(context.getFilesDir(), "bmob.db");
        if (instance != null && instance.file.equals(file)) return;
        if (instance != null) instance.db.close();
        instance = new Store(context, file);
    }

    static Store get() throws BmobException {
        Store store = instance;
        if (store == null) throw new BmobException(9015, "Bmob.initialize has not been called");
        return store;
    }

    /** Runs the work now and hands its result or error to the callback on the main thread. */
    static <R> Disposable deliver(Work<R> work, Callback<R> callback) {
        R result = null;
        BmobException error = null;
        try {
            result = work.run();
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(e);
        }
        // Disposing this handle only stops the callback, because the work has already run when
        // deliver returns; with the Bmob SDK, the request is still under way when the Disposable
        // comes back.
        Disposable handle = Disposable.empty();
        R r = result;
        BmobException e = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!handle.isDisposed()) callback.done(r, e);
        });
        return handle;
    }

    /** The T of a listener class such as FindListener<Opera>, which names the table to read. */
    @SuppressWarnings("unchecked")
    static <T> Class<T> typeOf(Object listener, Class<?> base) throws BmobException {
        for (Class<?> c = listener.getClass(); c != null && c != base; c = c.getSuperclass()) {
            if (c.getSuperclass() != base) continue;
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                if (arg instanceof Class && arg != BmobObject.class) return (Class<T>) arg;
            }
        }
        throw new BmobException(9015, listener.getClass().getName() + " names no class in its "
                + base.getSimpleName() + "<T>, so the table to read is unknown");
    }

    static String tableOf(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? USERS : type.getSimpleName();
    }

    static String text(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static Number add(Number a, Number b) {
        return new BigDecimal(a.toString()).add(new BigDecimal(b.toString()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // --- objects ---

    synchronized void insert(BmobObject object) throws BmobException {
        String table = tableOf(object.getClass());
        String id = object.getObjectId() != null ? object.getObjectId() : newId(table);
        if (row(table, id) != null) throw new BmobException(401, "objectId " + id + " is already used in " + table);
        JsonObject row = new JsonObject();
        apply(object, row, null);
        String now = now();
        row.addProperty("objectId", id);
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        write(table, row, true);
        object.setObjectId(id);
        object.setTimes(now, now);
        object.snapshot = encode(object);
    }

    synchronized void update(BmobObject object) throws BmobException {
        String table = tableOf(object.getClass());
        JsonObject row = existing(table, object.getObjectId());
        apply(object, row, object.snapshot);
        String now = now();
        row.addProperty("updatedAt", now);
        write(table, row, false);
        object.setTimes(text(row.get("createdAt")), now);
        object.snapshot = encode(object);
    }

    synchronized void delete(BmobObject object) throws BmobException {
        String table = tableOf(object.getClass());
        existing(table, object.getObjectId());
        db.delete(table, "objectId = ?", new String[] {object.getObjectId()});
    }

    /** Writes into the row the fields that differ from the snapshot, relation changes, increments and set values. */
    private void apply(BmobObject object, JsonObject row, JsonObject snapshot) throws BmobException {
        for (Map.Entry<String, JsonElement> field : encode(object).entrySet()) {
            String key = field.getKey();
            JsonElement value = field.getValue();
            if (Where.isType(value, "Relation")) {
                relate(row, key, value.getAsJsonObject());
            } else if (snapshot == null || !value.equals(snapshot.get(key))) {
                row.add(key, value);
            }
        }
        for (Map.Entry<String, Object> set : object.values().entrySet()) {
            row.add(set.getKey(), GSON.toJsonTree(set.getValue()));
        }
        for (Map.Entry<String, Number> increment : object.increments().entrySet()) {
            JsonElement old = row.get(increment.getKey());
            Number base = 0;
            if (old != null && !old.isJsonNull()) {
                if (!old.isJsonPrimitive() || !old.getAsJsonPrimitive().isNumber()) {
                    throw new BmobException(9015, increment.getKey() + " is not a number");
                }
                base = old.getAsNumber();
            }
            row.add(increment.getKey(), new JsonPrimitive(add(base, increment.getValue())));
        }
        object.values().clear();
        object.increments().clear();
    }

    /** Applies a BmobRelation's additions and removals to the stored relation field. */
    private static void relate(JsonObject row, String key, JsonObject change) {
        JsonArray add = change.getAsJsonArray("add");
        JsonArray remove = change.getAsJsonArray("remove");
        if ((add == null || add.isEmpty()) && (remove == null || remove.isEmpty())) return;
        Set<String> ids = new LinkedHashSet<>();
        JsonElement old = row.get(key);
        if (Where.isType(old, "Relation") && old.getAsJsonObject().has("objects")) {
            for (JsonElement id : old.getAsJsonObject().getAsJsonArray("objects")) ids.add(id.getAsString());
        }
        if (add != null) add.forEach(id -> ids.add(id.getAsString()));
        if (remove != null) remove.forEach(id -> ids.remove(id.getAsString()));
        JsonObject relation = new JsonObject();
        relation.addProperty("__type", "Relation");
        relation.add("className", change.get("className"));
        relation.add("objects", GSON.toJsonTree(ids));
        row.add(key, relation);
    }

    Set<String> relationIds(JsonObject pointer, String key) {
        Set<String> ids = new HashSet<>();
        JsonObject owner = row(text(pointer.get("className")), text(pointer.get("objectId")));
        JsonElement relation = owner == null ? null : owner.get(key);
        if (Where.isType(relation, "Relation") && relation.getAsJsonObject().has("objects")) {
            for (JsonElement id : relation.getAsJsonObject().getAsJsonArray("objects")) ids.add(id.getAsString());
        }
        return ids;
    }

    // --- queries ---

    synchronized <T> List<T> find(BmobQuery<?> query, Class<T> type) {
        List<JsonObject> rows = select(tableOf(type), query.matcher(), query.order, query.skip, query.limit);
        return decode(rows, type, query.include);
    }

    synchronized <T> T get(BmobQuery<?> query, Class<T> type, String objectId) throws BmobException {
        JsonObject row = existing(tableOf(type), objectId);
        return decode(Collections.singletonList(row), type, query.include).get(0);
    }

    synchronized <T> BmobQueryResult<T> sql(Bql bql) {
        // Only the count is filled in. Bmob's doSQLQuery also returns the matching rows of a
        // select query, and Bql does not accept select queries.
        return new BmobQueryResult<>(select(bql.table, bql.where, null, 0, Integer.MAX_VALUE).size());
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> where, String order, int skip, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (where.test(row)) rows.add(row);
        }
        if (order != null) rows.sort(Where.order(order));
        return page(rows, skip, limit);
    }

    private static List<JsonObject> page(List<JsonObject> rows, int skip, int limit) {
        int count = limit < 0 ? DEFAULT_LIMIT : limit == Integer.MAX_VALUE ? limit : Math.min(limit, MAX_LIMIT);
        int from = Math.min(Math.max(skip, 0), rows.size());
        return new ArrayList<>(rows.subList(from, (int) Math.min(rows.size(), (long) from + count)));
    }

    /** Resolves included pointers and builds the objects. */
    private <T> List<T> decode(List<JsonObject> rows, Class<T> type, String include) {
        List<T> objects = new ArrayList<>();
        for (JsonObject row : rows) {
            if (include != null) {
                for (String key : include.split(",")) {
                    JsonElement pointer = row.get(key.trim());
                    if (!Where.isType(pointer, "Pointer")) continue;
                    JsonObject target = row(text(pointer.getAsJsonObject().get("className")),
                            text(pointer.getAsJsonObject().get("objectId")));
                    if (target != null) row.add(key.trim(), target);
                }
            }
            objects.add(GSON.fromJson(row, type));
        }
        return objects;
    }

    // --- users ---

    synchronized <T> T currentUser(Class<T> type) {
        String id = prefs.getString("currentUser", null);
        JsonObject row = id == null ? null : row(USERS, id);
        return row == null ? null : GSON.fromJson(row, type);
    }

    synchronized <T> T login(Class<T> type, String username, String password) throws BmobException {
        for (JsonObject row : rows(USERS)) {
            if (username != null && password != null && username.equals(text(row.get("username")))
                    && password.equals(text(row.get("password")))) {
                return signIn(row, type);
            }
        }
        throw new BmobException(101, "username or password incorrect.");
    }

    /** Creates a user with its username and password and signs it in; usernames are unique. */
    synchronized <T> T signUp(BmobUser user, Class<T> type) throws BmobException {
        String username = user.getUsername();
        String password = user.getPassword();
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new BmobException(304, "username or password is null.");
        }
        for (JsonObject row : rows(USERS)) {
            if (username.equals(text(row.get("username")))) {
                throw new BmobException(202, "username '" + username + "' already taken.");
            }
        }
        JsonObject row = new JsonObject();
        apply(user, row, null);
        row.addProperty("password", password);
        return signIn(create(row), type);
    }

    synchronized void logOut() {
        prefs.edit().remove("currentUser").apply();
    }

    /** Signs in the user with this phone number, creating the user on first sign-in. */
    synchronized <T> T loginByPhone(Class<T> type, String phone) {
        for (JsonObject row : rows(USERS)) {
            if (phone.equals(text(row.get("mobilePhoneNumber")))) return signIn(row, type);
        }
        JsonObject row = new JsonObject();
        row.addProperty("username", phone);
        row.addProperty("mobilePhoneNumber", phone);
        row.addProperty("mobilePhoneNumberVerified", true);
        return signIn(create(row), type);
    }

    /** Signs in the user holding this third-party account (authData.<sns>.openid), creating it if new. */
    synchronized JsonObject loginWithAuth(String sns, JsonObject account) {
        String openid = text(account.get("openid"));
        JsonObject user = null;
        for (JsonObject row : rows(USERS)) {
            JsonElement auth = row.get("authData");
            if (auth != null && auth.isJsonObject() && auth.getAsJsonObject().get(sns) instanceof JsonObject
                    && openid.equals(text(auth.getAsJsonObject().getAsJsonObject(sns).get("openid")))) {
                user = row;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("username", newId(USERS));
            user.add("authData", new JsonObject());
            user = create(user);
        }
        user.getAsJsonObject("authData").add(sns, account);
        user.addProperty("updatedAt", now());
        write(USERS, user, false);
        remember(user);
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private <T> T signIn(JsonObject row, Class<T> type) {
        remember(row);
        return GSON.fromJson(row, type);
    }

    private void remember(JsonObject user) {
        prefs.edit().putString("currentUser", text(user.get("objectId"))).apply();
    }

    private JsonObject create(JsonObject row) {
        String now = now();
        row.addProperty("objectId", newId(USERS));
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        write(USERS, row, true);
        return row;
    }

    // --- rows ---

    private String newId(String table) {
        while (true) {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 10; i++) id.append(Character.forDigit(RANDOM.nextInt(16), 16));
            if (row(table, id.toString()) == null) return id.toString();
        }
    }

    private JsonObject existing(String table, String objectId) throws BmobException {
        JsonObject row = objectId == null ? null : row(table, objectId);
        if (row == null) throw new BmobException(101, "object not found for " + objectId + ".");
        return row;
    }

    private List<JsonObject> rows(String table) {
        return read(table, null);
    }

    private JsonObject row(String table, String objectId) {
        List<JsonObject> rows = read(table, objectId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<JsonObject> read(String table, String objectId) {
        List<JsonObject> rows = new ArrayList<>();
        if (table == null || !tables.contains(table)) return rows;
        String sql = "SELECT objectId, createdAt, updatedAt, data FROM \"" + table + "\""
                + (objectId == null ? " ORDER BY rowid" : " WHERE objectId = ?");
        try (Cursor c = db.rawQuery(sql, objectId == null ? null : new String[] {objectId})) {
            while (c.moveToNext()) {
                JsonObject row = JsonParser.parseString(c.getString(3)).getAsJsonObject();
                row.addProperty("objectId", c.getString(0));
                row.addProperty("createdAt", c.getString(1));
                row.addProperty("updatedAt", c.getString(2));
                rows.add(row);
            }
        }
        return rows;
    }

    private void write(String table, JsonObject row, boolean insert) {
        if (!TABLE.matcher(table).matches()) throw new IllegalArgumentException("bad class name " + table);
        if (tables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table
                    + "\" (objectId TEXT PRIMARY KEY, createdAt TEXT, updatedAt TEXT, data TEXT)");
        }
        JsonObject data = row.deepCopy();
        ContentValues values = new ContentValues();
        for (String key : new String[] {"objectId", "createdAt", "updatedAt"}) {
            values.put(key, text(data.remove(key)));
        }
        values.put("data", GSON.toJson(data));
        if (insert) {
            db.insertOrThrow(table, null, values);
        } else {
            db.update(table, values, "objectId = ?", new String[] {values.getAsString("objectId")});
        }
    }

    /** Loads {"ClassName":[{row}, ...], ...} into the empty store; objectId and times are optional. */
    private void seed(File file) {
        JsonObject data;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("bmob.data: cannot read " + file, e);
        }
        db.beginTransaction();
        try {
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement element : table.getValue().getAsJsonArray()) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    if (!row.has("objectId")) row.addProperty("objectId", newId(table.getKey()));
                    if (!row.has("createdAt")) row.addProperty("createdAt", now());
                    if (!row.has("updatedAt")) row.add("updatedAt", row.get("createdAt"));
                    for (String key : new String[] {"createdAt", "updatedAt"}) {
                        if (Where.isType(row.get(key), "Date")) row.add(key, row.getAsJsonObject(key).get("iso"));
                    }
                    write(table.getKey(), row, true);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // --- JSON ---

    /** The object's fields as stored, without objectId and the times. */
    static JsonObject encode(BmobObject object) {
        ROOT.set(object);
        try {
            JsonObject json = GSON.toJsonTree(object).getAsJsonObject();
            json.remove("objectId");
            json.remove("createdAt");
            json.remove("updatedAt");
            return json;
        } finally {
            ROOT.remove();
        }
    }

    /** Writes BmobObjects nested in others as pointers; records what each read object held. */
    private static final class PointerFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!BmobObject.class.isAssignableFrom(type.getRawType())) return null;
            TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    BmobObject object = (BmobObject) value;
                    if (value != null && value == ROOT.get()) {
                        ROOT.remove();
                        fields.write(out, value);
                    } else if (object == null || object.getObjectId() == null) {
                        out.nullValue();
                    } else {
                        out.beginObject().name("__type").value("Pointer")
                                .name("className").value(tableOf(object.getClass()))
                                .name("objectId").value(object.getObjectId()).endObject();
                    }
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = fields.read(in);
                    if (value != null) ((BmobObject) value).snapshot = encode((BmobObject) value);
                    return value;
                }
            };
        }
    }
}
