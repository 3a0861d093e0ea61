/*
 * A mutable option record with a name, label, priority, enabled flag and a sort key that starts as
 * "0". The getters return "" in place of a null name or label.
 */
package unnamed;

public final class NamedOption {

    public String name;

    public final String label;

    public String sortKey;

    public final int priority;

    public boolean enabled;

    public final String getLabel() {
        String label = this.label;
        return label == null ? "" : label;
    }

    public final String getName() {
        String name = this.name;
        return name == null ? "" : name;
    }

    // Bits of defaultsMask mark arguments that take their default values.
    public NamedOption(String name, int priority, int defaultsMask) {
        // Bit value 2 forces priority to 0, and bit value 0x10 clears enabled. For example, mask
        // 0x12 gives priority 0 and disabled, while mask 0 keeps the priority and enables the
        // option. The label is always "".
        this(name, "", (defaultsMask & 2) != 0 ? 0 : priority, (defaultsMask & 0x10) == 0);
    }

    public NamedOption(String name, String label, int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
        this.name = name;
        this.label = label;
        sortKey = "0";
    }
}
