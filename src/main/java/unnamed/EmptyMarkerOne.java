package unnamed;

/**
 * Empty payload. Event-only message
 * */
public class EmptyMarkerOne {

}
