// Stand-in for the host framework's enum range: a frozen enum's values plus added ordinals and tags.
package javax.baja.sys;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class BEnumRange
{
  public static BEnumRange make(Type frozenType, int[] ordinals, String[] tags)
  {
    BEnumRange r = new BEnumRange(frozenType);
    for (int i = 0; i < ordinals.length; i++) r.tags.put(ordinals[i], tags[i]);
    return r;
  }

  BEnumRange(Type frozen) { this.frozen = frozen; }

  void put(BFrozenEnum e) { values.put(e.getOrdinal(), e); }

  private Map<Integer, BFrozenEnum> frozen() { return values.isEmpty() ? BFrozenEnum.range(frozen.getTypeClass()).values : values; }

  /** The frozen value of that ordinal, or a dynamic one over an added ordinal. */
  public BEnum get(int ordinal, boolean unused)
  {
    BFrozenEnum e = frozen().get(ordinal);
    if (e != null) return e;
    if (tags.containsKey(ordinal)) return BDynamicEnum.make(ordinal, this);
    throw new IllegalArgumentException("no ordinal " + ordinal + " in " + this);
  }

  public BEnum get(String tag)
  {
    for (BFrozenEnum e : frozen().values()) if (e.getTag().equals(tag)) return e;
    for (Map.Entry<Integer, String> e : tags.entrySet()) if (e.getValue().equals(tag)) return BDynamicEnum.make(e.getKey(), this);
    throw new IllegalArgumentException("no tag " + tag + " in " + this);
  }

  String getTag(int ordinal) { return tags.containsKey(ordinal) ? tags.get(ordinal) : get(ordinal, false).getTag(); }

  public boolean equals(Object o) { return o instanceof BEnumRange && ((BEnumRange) o).frozen == frozen && ((BEnumRange) o).tags.equals(tags); }
  public int hashCode() { return Objects.hash(frozen, tags); }
  public String toString() { return frozen + Arrays.toString(frozen().keySet().toArray()) + tags; }

  private final Type frozen;
  private final Map<Integer, BFrozenEnum> values = new LinkedHashMap<>();
  private final Map<Integer, String> tags = new LinkedHashMap<>();
}
