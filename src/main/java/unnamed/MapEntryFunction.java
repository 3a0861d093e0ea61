/*
 * Two mapper constants pull either the key or the value out of a map entry; each constant supplies
 * its own apply.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

public enum MapEntryFunction implements Mapper<Map.Entry<?, ?>, Object> {
    KEY {
        @Override
        @CheckForNull
        public Object apply(Map.Entry<?, ?> entry) {
            return entry.getKey();
        }
    },
    VALUE {
        @Override
        @CheckForNull
        public Object apply(Map.Entry<?, ?> entry) {
            return entry.getValue();
        }
    };

    @Override
    public abstract Object apply(Map.Entry<?, ?> entry);
}
