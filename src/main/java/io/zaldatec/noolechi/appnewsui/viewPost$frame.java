/*
 * Routes Kawa procedure calls for the viewPost form to Java code. Each ModuleMethod carries a
 * selector number, and the matchN methods, one per argument count, check the arguments and store
 * them in a CallContext. The applyN methods switch on the same selectors, cast the arguments and
 * call either the shared $main form object or static lambdas on viewPost. Selectors not listed
 * fall through to the ModuleBody superclass. For each argument count, the match and apply switches
 * list the same selectors with matching type checks, so they agree on which calls are valid.
 */
package io.zaldatec.noolechi.appnewsui;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * One instance serves every selector. The meaning of each call comes only from proc.selector, so
 * the numbers here must stay in step with whatever code creates the ModuleMethod objects.
 */
public class viewPost$frame extends ModuleBody
{
  /**
   * Form object that every non-static case delegates to. It must be assigned before any such
   * selector is applied, or the call fails with a NullPointerException. The static lambda cases in
   * apply0 do not read it.
   */
  viewPost $main;
  
  /**
   * Dispatches one-argument calls. Selector 4 here is the one-argument form of
   * lookup-in-form-environment; the two-argument call with the same selector goes through apply2.
   * Form methods that return void yield Values.empty, so the caller always gets an object back.
   */
  public Object apply1(ModuleMethod proc, Object arg1)
  {
    try
    {
      switch (proc.selector)
      {
      case 1: 
        return this.$main.getSimpleName(arg1);
      case 2: 
        this.$main.androidLogForm(arg1);
        return Values.empty;
      case 4: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.$main.lookupInFormEnvironment(symbol);
      }
      case 6: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
        }
        // The Java boolean is mapped to the shared Boolean constants so Scheme code receives a
        // true or false object.
        return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11: 
        this.$main.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 12: 
        this.$main.sendError(arg1);
        return Values.empty;
      case 13: 
        // processException receives the argument uncast; match1 is what restricts selector 13 to
        // Throwable arguments.
        this.$main.processException(arg1);
        return Values.empty;
      }
      return super.apply1(proc, arg1);
    }
    catch (Throwable thrown)
    {
      // Catching Throwable and passing it to rethrow lets checked exceptions from the form methods
      // leave this method unwrapped, with their original type, even though it declares none.
      throw rethrow(thrown);
    }
  }
  
  /**
   * On success it stores the argument in ctx.value1, records proc, sets pc to the argument count 1
   * and returns 0. Selectors 4, 6 and 13 check the argument's type first and, on a mismatch,
   * return -786431 without touching ctx. The other selectors accept any object.
   */
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx)
  {
    switch (proc.selector)
    {
    case 1: 
      ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
    case 2: 
      ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
    case 4: 
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
      }
      return -786431;
    case 6: 
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
      }
      return -786431;
    case 11: 
      ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
    case 12: 
      ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
    case 13: 
      if ((arg1 instanceof Throwable))
      {
        ctx.value1 = arg1;ctx.proc = proc;ctx.pc = 1;return 0;
      }
      return -786431;
    }
    return super.match1(proc, arg1, ctx);
  }
  
  /**
   * Dispatches two-argument calls. Selectors 3, 4 and 7 need a Symbol as their first argument,
   * while the second argument is passed on uncast. Selectors 8, 10 and 16 pass both arguments
   * through unchanged.
   */
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2)
  {
    try
    {
      switch (proc.selector)
      {
      case 3: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.$main.addToFormEnvironment(symbol, arg2);return Values.empty;
      }
      case 4: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        // Same selector as the one-argument lookup in apply1, but here the extra second argument
        // is forwarded to the two-argument overload.
        return this.$main.lookupInFormEnvironment(symbol, arg2);
      }
      case 7: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.$main.addToGlobalVarEnvironment(symbol, arg2);return Values.empty;
      }
      case 8: 
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      case 10: 
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 16: 
        return this.$main.lookupHandler(arg1, arg2);
      }
      return super.apply2(proc, arg1, arg2);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Mirrors apply2: only the first argument of selectors 3, 4 and 7 is type-checked, and pc is set
   * to 2 to match the two stored values.
   */
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx)
  {
    switch (proc.selector)
    {
    case 3: 
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;ctx.value2 = arg2;ctx.proc = proc;ctx.pc = 2;return 0;
      }
      return -786431;
    case 4: 
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;ctx.value2 = arg2;ctx.proc = proc;ctx.pc = 2;return 0;
      }
      return -786431;
    case 7: 
      if ((arg1 instanceof Symbol))
      {
        ctx.value1 = arg1;ctx.value2 = arg2;ctx.proc = proc;ctx.pc = 2;return 0;
      }
      return -786431;
    case 8: 
      ctx.value1 = arg1;ctx.value2 = arg2;ctx.proc = proc;ctx.pc = 2;return 0;
    case 10: 
      ctx.value1 = arg1;ctx.value2 = arg2;ctx.proc = proc;ctx.pc = 2;return 0;
    case 16: 
      ctx.value1 = arg1;ctx.value2 = arg2;ctx.proc = proc;ctx.pc = 2;return 0;
    }
    return super.match2(proc, arg1, arg2, ctx);
  }
  
  /**
   * Dispatches four-argument calls. Selector 9 forwards all four arguments uncast. Selectors 14
   * and 15 cast each argument in turn, and the first cast that fails raises a WrongType naming
   * that argument's position.
   */
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    try
    {
      switch (proc.selector)
      {
      case 9: 
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 14: 
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // The result of dispatchEvent is mapped to Boolean.TRUE or Boolean.FALSE for the Scheme
        // caller.
        return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 15: 
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        // The third argument is never cast. Any value other than the Boolean.FALSE object counts
        // as true, including null or a string, following the Scheme rule that only false is false.
        // For example, arg3 = Boolean.FALSE passes false, and arg3 = "no" passes true.
        this.$main.dispatchGenericEvent(component, eventName, arg3 != Boolean.FALSE, args);
        return Values.empty;
      }
      }
      return super.apply4(proc, arg1, arg2, arg3, arg4);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Checks the arguments in order and returns at the first mismatch, with a code that grows by one
   * per argument position: -786431 for argument 1, -786430 for 2, -786429 for 3 and -786428 for 4.
   * Slots for earlier arguments may already be filled when a later check fails, but proc and pc
   * are set only after every check passes.
   */
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    switch (proc.selector)
    {
    case 9: 
      ctx.value1 = arg1;ctx.value2 = arg2;ctx.value3 = arg3;ctx.value4 = arg4;ctx.proc = proc;ctx.pc = 4;return 0;
    case 14: 
      if (!(arg1 instanceof Component)) {
        return -786431;
      }
      ctx.value1 = arg1;
      if (!(arg2 instanceof String)) {
        return -786430;
      }
      ctx.value2 = arg2;
      if (!(arg3 instanceof String)) {
        return -786429;
      }
      ctx.value3 = arg3;
      if (!(arg4 instanceof Object[])) {
        return -786428;
      }
      ctx.value4 = arg4;ctx.proc = proc;ctx.pc = 4;return 0;
    case 15: 
      if (!(arg1 instanceof Component)) {
        return -786431;
      }
      ctx.value1 = arg1;
      if (!(arg2 instanceof String)) {
        return -786430;
      }
      ctx.value2 = arg2;
      // The third argument of selector 15 is stored without a type check, in line with apply4
      // treating it as a truth value rather than casting it.
      ctx.value3 = arg3;
      if (!(arg4 instanceof Object[])) {
        return -786428;
      }
      ctx.value4 = arg4;ctx.proc = proc;ctx.pc = 4;return 0;
    }
    return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
  }
  
  /**
   * Dispatches zero-argument calls. Selectors 18, 20, 21 and 56 call methods on $main; every other
   * selector from 17 to 55 calls a static lambda on viewPost. This method declares throws
   * Throwable, so unlike the other applyN methods it does not need the catch-and-rethrow wrapper.
   */
  public Object apply0(ModuleMethod proc) throws Throwable
  {
    switch (proc.selector)
    {
    case 17: 
      return viewPost.lambda2();
    case 18: 
      this.$main.$define();return Values.empty;
    case 19: 
      return viewPost.lambda3();
    case 20: 
      return this.$main.viewPost$BackPressed();
    case 21: 
      return this.$main.viewPost$Initialize();
    case 22: 
      return viewPost.lambda4();
    case 23: 
      return viewPost.lambda5();
    case 24: 
      return viewPost.lambda6();
    case 25: 
      return viewPost.lambda7();
    case 26: 
      return viewPost.lambda8();
    case 27: 
      return viewPost.lambda9();
    case 28: 
      return viewPost.lambda10();
    case 29: 
      return viewPost.lambda11();
    case 30: 
      return viewPost.lambda12();
    case 31: 
      return viewPost.lambda13();
    case 32: 
      return viewPost.lambda14();
    case 33: 
      return viewPost.lambda15();
    case 34: 
      return viewPost.lambda16();
    case 35: 
      return viewPost.lambda17();
    case 36: 
      return viewPost.lambda18();
    case 37: 
      return viewPost.lambda19();
    case 38: 
      return viewPost.lambda20();
    case 39: 
      return viewPost.lambda21();
    case 40: 
      return viewPost.lambda22();
    case 41: 
      return viewPost.lambda23();
    case 42: 
      return viewPost.lambda24();
    case 43: 
      return viewPost.lambda25();
    case 44: 
      return viewPost.lambda26();
    case 45: 
      return viewPost.lambda27();
    case 46: 
      return viewPost.lambda28();
    case 47: 
      return viewPost.lambda29();
    case 48: 
      return viewPost.lambda30();
    case 49: 
      return viewPost.lambda31();
    case 50: 
      return viewPost.lambda32();
    case 51: 
      return viewPost.lambda33();
    case 52: 
      return viewPost.lambda34();
    case 53: 
      return viewPost.lambda35();
    case 54: 
      return viewPost.lambda36();
    case 55: 
      return viewPost.lambda37();
    case 56: 
      return this.$main.Clock1$Timer();
    }
    return super.apply0(proc);
  }
  
  /**
   * Accepts each selector from 17 through 56 without checks, recording only proc and pc 0. Each of
   * these selectors has a case in apply0, so none of them reaches the superclass there.
   */
  public int match0(ModuleMethod proc, CallContext ctx)
  {
    switch (proc.selector)
    {
    case 17: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 18: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 19: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 20: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 21: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 22: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 23: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 24: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 25: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 26: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 27: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 28: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 29: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 30: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 31: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 32: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 33: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 34: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 35: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 36: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 37: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 38: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 39: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 40: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 41: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 42: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 43: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 44: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 45: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 46: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 47: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 48: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 49: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 50: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 51: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 52: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 53: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 54: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 55: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    case 56: 
      ctx.proc = proc;ctx.pc = 0;return 0;
    }
    return super.match0(proc, ctx);
  }
  
  // Rethrows any throwable unchanged without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Because T is erased, this cast does no runtime check and the original throwable is thrown as
    // it is. The RuntimeException return type only lets callers write "throw rethrow(...)"; the
    // method never returns normally.
    throw (T)thrown;
  }
}
