/*
 * An interface for objects that expose a media timeline along with an untyped manifest object.
 */
package unnamed;

public interface TimelineHolder {
    MediaTimeline getTimeline();
    Object getManifest();
}
