package unnamed;

/** The other side asks for a photo in the chat. */
public class DemandPhotoEvent {
}
