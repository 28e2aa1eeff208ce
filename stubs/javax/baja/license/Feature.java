// Stand-in for a licensed feature: check() always refuses; no key, setting or date changes that.
package javax.baja.license;

import javax.baja.sys.BajaRuntimeException;

public final class Feature
{
  Feature(String vendor, String name) { this.vendor = vendor; this.name = name; }

  public void check() { throw new BajaRuntimeException("feature " + vendor + ":" + name + " is not licensed"); }

  private final String vendor, name;
}
