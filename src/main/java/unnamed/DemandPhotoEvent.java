package unnamed;

/** The user asks the other side of the chat for a photo (the chat's 索要照片 cell). */
public class DemandPhotoEvent {
}
