/*
 * Marker interface that adds no members beyond those of ProjectionDelegate.
 */
package unnamed;

public interface MapLayer extends ProjectionDelegate{

}
