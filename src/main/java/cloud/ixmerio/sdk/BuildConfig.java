package cloud.ixmerio.sdk;

public final class BuildConfig {

  /** Whether the player's screen recording detection is enabled. */
  public static final Boolean PLAYER_SCREEN_CAPTURE_ENABLED = true;

  /** Whether it's debug build */
  public static final boolean DEBUG = false;

  /** The package name of this library */
  public static final String LIBRARY_PACKAGE_NAME = "cloud.ixmerio.sdk";

  /** The build type name of the current build */
  public static final String BUILD_TYPE = "release";

  /** The flavor name of the current build */
  public static final String FLAVOR = "product";

  /** The version name of the current build. */
  public static final String VERSION_NAME = "1.5.7";

  /** The remote landing page url */
  public static final String REMOTE_LANDING_URL = "https://www.landing.example/v1/sdk.html";

  /** The default landing page url */
  public static final String DEFAULT_LANDING_URL = "https://www.landing.example/v1/sdk.html";

  /** The current deploy phase */
  public static final String DEPLOY_PHASE = "product";
}
