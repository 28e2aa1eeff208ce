// Stand-in for the BACnet driver's constants interface.
package javax.baja.bacnet;

public interface BacnetConst { }
