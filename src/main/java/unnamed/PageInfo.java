package unnamed;

public final class PageInfo
{
  public int position;
  public String title;
}
