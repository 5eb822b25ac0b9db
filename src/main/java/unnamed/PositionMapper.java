/*
 * Maps a list position to an integer index.
 */
package unnamed;

 public abstract interface PositionMapper
  {
    public abstract int mapIndex(int position);
  }
