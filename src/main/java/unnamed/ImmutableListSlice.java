/*
 * A read-only view of a contiguous run of another ImmutableList that shares the source's backing
 * array. Every index is shifted by offset before the call is passed to the source.
 */
package unnamed;

public final class ImmutableListSlice
  extends ImmutableList
{
  public final ImmutableList source;
  public final transient int offset;
  public final transient int length;
  
  public ImmutableListSlice(ImmutableList paramImmutableList, int paramInt1, int paramInt2)
  {
    source = paramImmutableList;
    offset = paramInt1;
    length = paramInt2;
  }
  
  @Override
  public final ImmutableList subList(int paramInt1, int paramInt2)
  {
    int i = length;
    // Indexes are checked against this slice's length, then shifted; with offset 3 and length 5,
    // subList(1, 4) asks the source for 4..7.
    Preconditions2.checkPositionIndexes(paramInt1, paramInt2, i);
    ImmutableList localImmutableList = source;
    int j = offset;
    paramInt1 += j;
    paramInt2 += j;
    return localImmutableList.subList(paramInt1, paramInt2);
  }
  
  @Override
  public final Object[] backingArray()
  {
    return source.backingArray();
  }
  
  @Override
  public final int startIndex()
  {
    int i = source.startIndex();
    i += offset;
    return i;
  }
  
  @Override
  public final boolean isPartialView()
  {
    // Always true, since a slice covers only part of its source.
    return true;
  }
  
  @Override
  public final Object get(int paramInt)
  {
    int i = length;
    Preconditions2.checkElementIndex(paramInt, i);
    ImmutableList localImmutableList = source;
    int j = offset;
    paramInt += j;
    return localImmutableList.get(paramInt);
  }
  
  @Override
  public final int size()
  {
    return length;
  }
  
  @Override
  public final int endIndex()
  {
    int i = source.startIndex();
    // With source start 2, offset 3 and length 5, the slice spans 5 up to 10 of the shared array.
    i = (i + offset) + length;
    return i;
  }
}
