/*
 * A Factory whose create() builds an object from no arguments.
 */
package unnamed;

public interface ValueFactory extends Factory {
    Object create();
}
