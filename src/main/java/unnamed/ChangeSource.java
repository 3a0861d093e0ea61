/*
 * Subtype of ChangeObservable that declares no methods of its own.
 */
package unnamed;

public interface ChangeSource extends ChangeObservable {
}
