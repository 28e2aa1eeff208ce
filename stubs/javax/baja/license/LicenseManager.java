// Stand-in for the host framework's licence manager: it licenses nothing.
package javax.baja.license;

public final class LicenseManager
{
  public Feature getFeature(String vendor, String name) { return new Feature(vendor, name); }
}
