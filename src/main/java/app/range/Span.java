/*
 * Holds an immutable pair of long bounds, start and end.
 */
package app.range;

public final class Span
{
  public final long end;
  public final long start;

  /**
   * The bounds are not checked, so end may be below start.
   */
  public Span(int i, long start, long end)
  {
    this.start = start;
    this.end = end;
  }
}
