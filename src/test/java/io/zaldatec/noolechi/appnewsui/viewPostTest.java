/*
 * Drives viewPost the way the host does: through onCreate, EventDispatcher and the exported
 * procedures. The tests check the property values set at start and after each event, the lookup
 * defaults, the globals recorded before creation, which handlers dispatch runs and what it
 * reports, and the frame's match results and argument rejections.
 */
package io.zaldatec.noolechi.appnewsui;

import static org.junit.Assert.*;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class viewPostTest
{
  /**
   * onCreate makes this screen the active one, runs $define and dispatches Initialize, so the
   * returned screen already shows startValue.
   */
  static viewPost created(String startValue) throws Throwable
  {
    viewPost form = new viewPost();
    form.onCreate(startValue);
    return form;
  }
  
  /**
   * An unbound name gives Boolean.FALSE, so this cast would throw for a name the screen never
   * bound.
   */
  static Component component(viewPost form, String name)
  {
    return (Component)form.lookupInFormEnvironment(Symbol.valueOf(name));
  }
  
  @Test
  public void startShowsThePostTickRevealsItBackPressCloses() throws Throwable
  {
    viewPost form = created("First post");
    Map<String, Object> label = component(form, "Label1").properties, clock = component(form, "Clock1").properties;
    // 20 screen properties (lambda4–23), 13 label properties (Visible plus the twelve set by
    // lambda24–35; Initialize reuses the Text key) and 3 clock properties (TimerEnabled,
    // TimerInterval, TimerAlwaysFires) make 36.
    assertEquals(36, form.properties.size() + label.size() + clock.size());
    assertEquals(Arrays.asList("First post", false, true), Arrays.asList(label.get("Text"), label.get("Visible"), clock.get("TimerEnabled")));
    // This reaches Clock1$Timer because $define registered Clock1/Timer, and Clock1 is bound to
    // this same clock object.
    EventDispatcher.dispatchEvent(component(form, "Clock1"), "Timer");
    assertEquals(Arrays.asList(true, false), Arrays.asList(label.get("Visible"), clock.get("TimerEnabled")));
    assertFalse(form.closed);
    // The screen is the component here; the lookup of viewPost returns the screen itself, so the
    // identity check passes.
    EventDispatcher.dispatchEvent(form, "BackPressed");
    assertTrue(form.closed);
  }
  
  @Test
  public void formEnvironmentThroughExportedProcedures() throws Throwable
  {
    viewPost form = new viewPost();
    Symbol post = Symbol.valueOf("post");
    // A name that was never bound gives the Boolean.FALSE default; no screen is created, so the
    // environment is empty.
    assertEquals(false, form.lookup$Mnin$Mnform$Mnenvironment.applyN(post));
    assertEquals(false, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(post));
    form.add$Mnto$Mnform$Mnenvironment.applyN(post, "Hello");
    // A freshly made Symbol.valueOf("post") finds the binding because symbols are shared by name.
    assertEquals("Hello", form.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("post")));
    assertEquals("Hello", form.lookup$Mnin$Mnform$Mnenvironment.applyN(post, "none"));
    assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("other"), "none"));
    assertEquals(true, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(post));
    // A String where a Symbol is expected is rejected by the frame, with the message format built
    // in the WrongType stub.
    WrongType wrong = assertThrows(WrongType.class, () -> form.lookup$Mnin$Mnform$Mnenvironment.applyN("post"));
    assertEquals("lookup-in-form-environment: argument 1 has the wrong type: post", wrong.getMessage());
  }
  
  @Test
  public void globalRecordedBeforeCreationHoldsItsThunksValue() throws Throwable
  {
    viewPost form = new viewPost();
    ModuleBody headline = new ModuleBody()
    {
      public Object apply0(ModuleMethod proc)
      {
        return "Breaking";
      }
    };
    // The variable must be recorded before onCreate, because only $define evaluates the queued
    // globals; applyN() runs apply0 and yields "Breaking".
    form.add$Mnto$Mnglobal$Mnvars.applyN(Symbol.valueOf("g$headline"), new ModuleMethod(headline, 0));
    form.onCreate("x");
    assertEquals("Breaking", form.global$Mnvar$Mnenvironment.get(Symbol.valueOf("g$headline")));
  }
  
  @Test
  public void eventDispatchRules() throws Throwable
  {
    viewPost form = created("x");
    Component clock = component(form, "Clock1");
    List<Object> seen = new ArrayList<>();
    ModuleBody anyClock = new ModuleBody()
    {
      public Object apply2(ModuleMethod proc, Object component, Object notAlreadyHandled)
      {
        return seen.addAll(Arrays.asList(component, notAlreadyHandled));
      }
    };
    // Clock1$Timer handles the tick first, so the generic handler gets notAlreadyHandled false;
    // with no event arguments it receives just two values, which go to apply2.
    form.addToFormEnvironment(Symbol.valueOf("any$Clock$Timer"), new ModuleMethod(anyClock, 0));
    EventDispatcher.dispatchEvent(clock, "Timer");
    assertEquals(Arrays.asList(clock, false), seen);
    // Label1 is bound under Label1, not Clock1, so the identity check refuses it before any
    // handler lookup.
    assertFalse(form.dispatchEvent(component(form, "Label1"), "Clock1", "Timer", new Object[0]));
    // The frame has no selector 99, so the call falls through to ModuleBody.apply0, whose
    // exception dispatchEvent reports on standard error and turns into false.
    form.addToFormEnvironment(Symbol.valueOf("Clock1$Timer"), new ModuleMethod(form.frame, 99));
    PrintStream err = System.err;
    ByteArrayOutputStream reported = new ByteArrayOutputStream();
    // Standard error is captured to read that report and is restored in finally, even if the
    // assertion fails.
    System.setErr(new PrintStream(reported, true));
    try
    {
      assertFalse(form.dispatchEvent(clock, "Clock1", "Timer", new Object[0]));
    }
    finally
    {
      System.setErr(err);
    }
    assertEquals("no procedure for selector 99 with 0 arguments", reported.toString().trim());
  }
  
  @Test
  public void matchFillsTheContextOrAnswersTheRejectedArgument() throws Throwable
  {
    viewPost form = created("x");
    Component clock = component(form, "Clock1");
    CallContext ctx = new CallContext();
    Symbol post = Symbol.valueOf("post");
    // An accepted call returns 0 and stores the proc, the arguments and pc in ctx for a later
    // apply.
    assertEquals(0, form.frame.match2(form.lookup$Mnin$Mnform$Mnenvironment, post, "none", ctx));
    assertEquals(Arrays.asList(post, "none", form.lookup$Mnin$Mnform$Mnenvironment, 2), Arrays.asList(ctx.value1, ctx.value2, ctx.proc, ctx.pc));
    // The rejection codes in this test are -786432 plus the position of the rejected argument: 1
    // here, 2 and 4 below.
    assertEquals(-786431, form.frame.match1(form.is$Mnbound$Mnin$Mnform$Mnenvironment, "post", ctx));
    assertEquals(0, form.frame.match1(form.process$Mnexception, new Exception("lost"), ctx));
    assertEquals(-786430, form.frame.match4(form.dispatchEvent, clock, clock, "Timer", new Object[0], ctx));
    assertEquals(-786428, form.frame.match4(form.dispatchEvent, clock, "Clock1", "Timer", "Timer", ctx));
    assertEquals(0, form.frame.match4(form.dispatchEvent, clock, "Clock1", "Timer", new Object[0], ctx));
    // Replays the accepted call; Clock1$Timer is bound to its handler, so dispatchEvent returns
    // true.
    assertEquals(true, form.frame.apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4));
    // null is accepted in the boolean slot. No any$Clock$Timer handler is bound in this test, so
    // the apply below does nothing and throws nothing.
    assertEquals(0, form.frame.match4(form.dispatchGenericEvent, clock, "Timer", null, new Object[0], ctx));
    form.frame.apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    ModuleMethod unknown = new ModuleMethod(form.frame, 99);
    assertEquals(ModuleBody.NO_MATCH, form.frame.match0(unknown, ctx));
    // One argument sends applyN to apply1, which the frame leaves to ModuleBody for an unknown
    // selector.
    assertThrows(IllegalArgumentException.class, () -> unknown.applyN("post"));
  }
}
