package unnamed;

/**
 * Handler that a screen can be given for its action (ShowHonorLightedDialog.setActionHandler);
 * the screens keep it but call nothing on it.
 */
public interface ActionHandler {
}
