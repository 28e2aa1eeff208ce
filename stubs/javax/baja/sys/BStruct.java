// Stand-in for the host framework's struct: a complex of properties only.
package javax.baja.sys;

public class BStruct extends BComplex { }
