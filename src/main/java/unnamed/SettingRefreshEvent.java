package unnamed;

/** Asks the settings page to reload. */
public class SettingRefreshEvent {
}
