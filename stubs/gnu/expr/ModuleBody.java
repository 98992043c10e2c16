/*
 * Every apply method here throws IllegalArgumentException naming the selector and argument count,
 * and every match method returns NO_MATCH.
 */
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa's ModuleBody: what a selector that a module does not handle falls through to.
 */
public class ModuleBody
{
  /** The match code for a selector that no module handles. */
  public static final int NO_MATCH = -1048576;
  
  static IllegalArgumentException wrongArguments(ModuleMethod proc, int count)
  {
    return new IllegalArgumentException("no procedure for selector " + proc.selector + " with " + count + " arguments");
  }
  
  public Object apply0(ModuleMethod proc) throws Throwable
  {
    throw wrongArguments(proc, 0);
  }
  
  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable
  {
    throw wrongArguments(proc, 1);
  }
  
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable
  {
    throw wrongArguments(proc, 2);
  }
  
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    throw wrongArguments(proc, 4);
  }
  
  public int match0(ModuleMethod proc, CallContext ctx)
  {
    return NO_MATCH;
  }
  
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx)
  {
    return NO_MATCH;
  }
  
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx)
  {
    return NO_MATCH;
  }
  
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    return NO_MATCH;
  }
}
