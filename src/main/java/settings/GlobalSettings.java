package settings;

/** Settings.Global through the settings proxies (SettingsProxyImpl implements it). */
public interface GlobalSettings extends UserSettingsProxy {
}
