// Stand-in for the host framework's slot facets.
package javax.baja.sys;

public final class BFacets extends BSimple { }
