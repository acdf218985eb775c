package unnamed;

/**
 * The app's remote settings, held in MyApplication.config.
 */
public class AppConfig {
}
