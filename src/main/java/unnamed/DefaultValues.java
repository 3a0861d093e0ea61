/*
 * Exposes the default ActivityContext instance as a static constant for shared use.
 */
package unnamed;

public abstract class DefaultValues {

    public static final ActivityContext defaultPolicy = ActivityContext.defaultInstance;
}
