package unnamed;

@Deprecated
public class LegacyBase extends PermissionHelper2{
    @Deprecated
    protected LegacyBase() {
    }
}
