// Stand-in for the host framework's type: module:Name of a class.
package javax.baja.sys;

import java.lang.reflect.Modifier;
import javax.baja.registry.TypeInfo;

public final class Type
{
  public Type(Class<?> cls, String module)
  {
    this.cls = cls;
    this.module = module;
    String n = cls.getSimpleName();
    name = n.startsWith("B") ? n.substring(1) : n;
    info = new TypeInfo(this);
  }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }
  public TypeInfo getTypeInfo() { return info; }
  public Class<?> getTypeClass() { return cls; }
  public String getTypeName() { return name; }
  public String getTypeSpec() { return module + ":" + name; }
  public boolean isAbstract() { return cls.isInterface() || Modifier.isAbstract(cls.getModifiers()); }
  public String toString() { return getTypeSpec(); }

  private final Class<?> cls;
  private final String module, name;
  private final TypeInfo info;
}
