package unnamed;

/** A location permission was granted; carries the permission name. */
public class LocationPermissionEvent {
    private String permission;

    public LocationPermissionEvent(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
