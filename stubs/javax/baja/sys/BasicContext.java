// Stand-in for the host framework's plain context.
package javax.baja.sys;

public class BasicContext implements Context { }
