/*
 * Marker interface with no methods; BriroMex implements it.
 */
package briromex;

public interface CacheMarker {
}
