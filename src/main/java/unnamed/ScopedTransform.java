package unnamed;

/**
 * A transform that also receives its scope.
 */
public interface ScopedTransform extends Factory {
    Object invokeWithScope(TransformScope transformScope, Object obj);
}
