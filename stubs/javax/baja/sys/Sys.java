// Stand-in for the host framework's system entry point: types, registry, licence manager.
package javax.baja.sys;

import javax.baja.license.LicenseManager;
import javax.baja.registry.Registry;

public final class Sys
{
  public static Type loadType(Class<?> c) { return REGISTRY.loadType(c); }
  public static Registry getRegistry() { return REGISTRY; }
  public static LicenseManager getLicenseManager() { return LICENSES; }

  private static final Registry REGISTRY = new Registry();
  private static final LicenseManager LICENSES = new LicenseManager();
}
