package cz.jalmevel.cityguide.ricany;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cz.jalmevel.cityguide.ricany";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 71;
  public static final String VERSION_NAME = "2.3.8-test";
}
