package gnu.mapping;

import gnu.expr.ModuleMethod;

/**
 * Stand-in for Kawa's CallContext: where a match method stores the arguments of a call it accepts.
 */
public class CallContext
{
  public Object value1, value2, value3, value4;
  public ModuleMethod proc;
  public int pc;
}
