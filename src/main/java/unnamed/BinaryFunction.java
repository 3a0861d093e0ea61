/*
 * Two-argument function contract that takes and returns untyped Object values.
 */
package unnamed;

public interface BinaryFunction {
    Object apply(Object obj, Object obj2);
}
