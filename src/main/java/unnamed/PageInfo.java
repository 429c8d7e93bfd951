/*
 * Plain mutable holder pairing an integer id with a name.
 */
package unnamed;

public final class PageInfo
{
  public int id;
  public String name;
}
