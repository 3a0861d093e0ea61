/*
 * Callback that receives a primitive float, so callers pass values without boxing them to Float.
 */
package unnamed;

public interface FloatConsumer {
    void accept(float value);
}
