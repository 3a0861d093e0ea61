/*
 * Mutable holder of a value, code and expiry tagged with a fixed kind; only kind 2 gets a
 * field-by-field toString.
 */
package unnamed;

public final class ValueData {
    public final int kind;

    public Object value;
    public int code;
    public long expiry;

    public ValueData(int kind) {
        this.kind = kind;
    }
    public ValueData(int code, long expiry) {
        this.kind = 0;
        this.code = code;
        this.expiry = expiry;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Casts value to String, so a non-String value throws ClassCastException; expiry is
            // printed under the label "expired".
            case 2:
                return "ValueData{" +
                        "value='" + (String) value + '\'' +
                        ", code=" + code +
                        ", expired=" + expiry +
                        '}';
            default:
                return super.toString();
        }
    }
}
