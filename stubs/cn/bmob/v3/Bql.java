// Part of the stand-in for the Bmob cloud (see Store): parses the BQL subset
//   select * | count(field) | field, ... from Class [where cond] [order by [-]field [asc|desc], ...]
//   [limit n | limit skip, n]
// where cond combines "field op value" (op: = != <> > >= < <=) with and, or and parentheses, and a
// value is ?, 'text', "text", a number, true, false or null. Each ? takes the next prepared param.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Bql {
    private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|\"(?:[^\"]|\"\")*\""
            + "|[\\p{L}_][\\p{L}\\p{N}_.]*|\\d+(?:\\.\\d+)?|>=|<=|!=|<>|[=<>(),*?-])");

    String table;
    Predicate<JsonObject> where = row -> true;
    String order;
    int skip;
    int limit = -1;
    boolean count;
    String keys;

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

    private void parse() throws BmobException {
        expect("select");
        if (accept("count")) {
            expect("(");
            next();
            expect(")");
            count = true;
        } else if (!accept("*")) {
            StringBuilder fields = new StringBuilder(next());
            while (accept(",")) fields.append(',').append(next());
            keys = fields.toString();
        }
        expect("from");
        table = next();
        if (accept("where")) where = or();
        if (accept("order")) {
            expect("by");
            StringBuilder fields = new StringBuilder();
            do {
                String field = accept("-") ? "-" + next() : next();
                if (accept("desc")) field = "-" + field;
                else accept("asc");
                fields.append(fields.length() == 0 ? "" : ",").append(field);
            } while (accept(","));
            order = fields.toString();
        }
        if (accept("limit")) {
            limit = Integer.parseInt(next());
            if (accept(",")) {
                skip = limit;
                limit = Integer.parseInt(next());
            }
        }
        if (pos < tokens.size()) throw error("unexpected \"" + tokens.get(pos) + "\"");
    }

    private Predicate<JsonObject> or() throws BmobException {
        Predicate<JsonObject> any = and();
        while (accept("or")) any = any.or(and());
        return any;
    }

    private Predicate<JsonObject> and() throws BmobException {
        Predicate<JsonObject> all = condition();
        while (accept("and")) all = all.and(condition());
        return all;
    }

    private Predicate<JsonObject> condition() throws BmobException {
        if (accept("(")) {
            Predicate<JsonObject> inner = or();
            expect(")");
            return inner;
        }
        String key = next();
        String op = next();
        if (op.equals("<>")) op = "!=";
        if (!List.of("=", "!=", ">", ">=", "<", "<=").contains(op)) throw error("unknown operator " + op);
        return Where.test(key, op, value());
    }

    private JsonElement value() throws BmobException {
        String t = next();
        if (t.equals("?")) {
            if (param >= params.length) throw error("more ? than prepared params");
            return Store.GSON.toJsonTree(params[param++]);
        }
        if (t.startsWith("'") || t.startsWith("\"")) {
            String quote = t.substring(0, 1);
            return new JsonPrimitive(t.substring(1, t.length() - 1).replace(quote + quote, quote));
        }
        switch (t.toLowerCase(Locale.ROOT)) {
            case "true":
                return new JsonPrimitive(true);
            case "false":
                return new JsonPrimitive(false);
            case "null":
                return JsonNull.INSTANCE;
            case "-":
                return new JsonPrimitive(new BigDecimal(next()).negate());
            default:
                return new JsonPrimitive(new BigDecimal(t));
        }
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
