/*
 * A non-null value type that names an encoding. Equality and hashing depend only on the name, and
 * toString renders it as Encoding{name="..."}.
 */
package unnamed;

public final class EncodingName {
  public final String name;

  public EncodingName(String name) {
    // Rejecting null here lets equals and hashCode call methods on name without checks.
    if (name == null) {
      throw new NullPointerException("name is null");
    }

    this.name = name;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof EncodingName)) {
      return false;
    }

    String otherName = ((EncodingName) other).name;
    return this.name.equals(otherName);
  }

  @Override
  public final int hashCode() {
    return this.name.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Encoding{name=\"");
    builder.append(this.name);
    builder.append("\"}");

    return builder.toString();
  }
}
