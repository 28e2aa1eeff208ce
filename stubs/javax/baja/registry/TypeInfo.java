// Stand-in for the host framework's registry entry of a type.
package javax.baja.registry;

import javax.baja.sys.Type;

public final class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }
  public Type getType() { return type; }
  public String getTypeSpec() { return type.getTypeSpec(); }
  public String toString() { return getTypeSpec(); }

  private final Type type;
}
