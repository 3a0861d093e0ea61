// Part of the stand-in for the Bmob cloud (see Store): parses the BQL its callers send,
//   select count(field) from Class [where field = value and ...]
// where a value is ?, 'text', a number, true or false. Each ? takes the next prepared param.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Bql {
    private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|[\\p{L}_][\\p{L}\\p{N}_.]*|\\d+(?:\\.\\d+)?|[=()?])");

    String table;
    Predicate<JsonObject> where = row -> true;

    private final List<String> tokens = new ArrayList<>();
    private final Object[] params;
    private int pos;
    private int param;

    Bql(String sql, Object[] params) throws BmobException {
        this.params = params == null ? new Object[0] : params;
        if (sql == null) throw error("no SQL");
        Matcher m = TOKEN.matcher(sql);
        int end = 0;
        while (m.find() && m.start() == end) {
            tokens.add(m.group(1));
            end = m.end();
        }
        if (!sql.substring(end).trim().isEmpty()) throw error("cannot read \"" + sql.substring(end).trim() + "\"");
        try {
            parse();
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            throw error("incomplete or wrong SQL: " + sql);
        }
    }

    /**
     * Only count queries whose conditions are equalities joined by and get through here; Bmob's
     * BQL also takes select * or a field list, other comparisons, order by and limit, and all of
     * these fail here with error 9015.
     */
    private void parse() throws BmobException {
        for (String word : new String[]{"select", "count", "("}) expect(word);
        next();
        expect(")");
        expect("from");
        table = next();
        if (accept("where")) {
            do {
                String key = next();
                expect("=");
                where = where.and(Where.test(key, "=", value()));
            } while (accept("and"));
        }
        if (pos < tokens.size()) throw error("unexpected \"" + tokens.get(pos) + "\"");
    }

    private JsonElement value() throws BmobException {
        String t = next();
        if (t.equals("?")) {
            if (param >= params.length) throw error("more ? than prepared params");
            return Store.GSON.toJsonTree(params[param++]);
        }
        if (t.startsWith("'")) return new JsonPrimitive(t.substring(1, t.length() - 1).replace("''", "'"));
        if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) return new JsonPrimitive(Boolean.parseBoolean(t));
        return new JsonPrimitive(new BigDecimal(t));
    }

    private String next() {
        return tokens.get(pos++);
    }

    private boolean accept(String word) {
        if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) throws BmobException {
        if (!accept(word)) {
            throw error("expected " + word + (pos < tokens.size() ? " at \"" + tokens.get(pos) + "\"" : ""));
        }
    }

    private static BmobException error(String message) {
        return new BmobException(9015, "BQL: " + message);
    }
}
