package gnu.expr;

/**
 * Stand-in for Kawa's ModuleMethod: a procedure value that its module body runs by selector number.
 */
public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  
  public ModuleMethod(ModuleBody module, int selector)
  {
    this.module = module;
    this.selector = selector;
  }
  
  public Object applyN(Object... args) throws Throwable
  {
    switch (args.length)
    {
    case 0: 
      return module.apply0(this);
    case 1: 
      return module.apply1(this, args[0]);
    case 2: 
      return module.apply2(this, args[0], args[1]);
    case 4: 
      return module.apply4(this, args[0], args[1], args[2], args[3]);
    }
    throw ModuleBody.wrongArguments(this, args.length);
  }
}
