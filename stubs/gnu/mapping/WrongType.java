package gnu.mapping;

/**
 * Stand-in for Kawa's WrongType: an argument of a procedure failed its type cast.
 */
public class WrongType extends IllegalArgumentException
{
  public WrongType(ClassCastException cause, String procname, int number, Object argValue)
  {
    super(procname + ": argument " + number + " has the wrong type: " + argValue, cause);
  }
}
