/*
 * Defines a news-post screen: on start it shows the start value in a label, reveals that label on
 * the clock's first timer tick, and closes when back is pressed. The constructor only builds
 * ModuleMethod handles. $define, run from onCreate, first queues the three event handlers, the two
 * components and the property thunks, then drains those queues in a fixed order: register events,
 * bind the screen, create the components, evaluate global variables, then run the component thunks
 * and the screen thunks. Events come in through dispatchEvent, which looks up a handler bound as
 * component$event, and through dispatchGenericEvent, which looks up one bound as any$Type$event.
 * The exported ModuleMethods reach the same methods through the frame, each by its own selector
 * number.
 */
package io.zaldatec.noolechi.appnewsui;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The screen that shows one post: its start value in Label1, revealed on Clock1's first tick.
 */
public class viewPost extends Form
{
  /**
   * These symbols are the keys of form$Mnenvironment and the names passed to
   * setAndCoerceProperty$Ex. Lit0 names the screen, Lit1 and Lit2 its two components, and Lit7,
   * Lit9 and Lit11 are the component$event names that lookupHandler builds. Lookups work because
   * Symbol.valueOf gives back the same symbol for the same name, as the tests rely on.
   */
  static final Symbol Lit0 = Symbol.valueOf("viewPost");
  static final Symbol Lit1 = Symbol.valueOf("Label1");
  static final Symbol Lit2 = Symbol.valueOf("Clock1");
  static final Symbol Lit3 = Symbol.valueOf("Text");
  static final Symbol Lit4 = Symbol.valueOf("Visible");
  static final Symbol Lit5 = Symbol.valueOf("TimerEnabled");
  static final Symbol Lit6 = Symbol.valueOf("Initialize");
  static final Symbol Lit7 = Symbol.valueOf("viewPost$Initialize");
  static final Symbol Lit8 = Symbol.valueOf("BackPressed");
  static final Symbol Lit9 = Symbol.valueOf("viewPost$BackPressed");
  static final Symbol Lit10 = Symbol.valueOf("Timer");
  static final Symbol Lit11 = Symbol.valueOf("Clock1$Timer");
  static final Symbol Lit12 = Symbol.valueOf("Label");
  static final Symbol Lit13 = Symbol.valueOf("Clock");
  static final Symbol Lit14 = Symbol.valueOf("AppName");
  static final Symbol Lit15 = Symbol.valueOf("Title");
  static final Symbol Lit16 = Symbol.valueOf("AboutScreen");
  static final Symbol Lit17 = Symbol.valueOf("AlignHorizontal");
  static final Symbol Lit18 = Symbol.valueOf("BackgroundColor");
  static final Symbol Lit19 = Symbol.valueOf("PrimaryColor");
  static final Symbol Lit20 = Symbol.valueOf("PrimaryColorDark");
  static final Symbol Lit21 = Symbol.valueOf("AccentColor");
  static final Symbol Lit22 = Symbol.valueOf("Scrollable");
  static final Symbol Lit23 = Symbol.valueOf("ScreenOrientation");
  static final Symbol Lit24 = Symbol.valueOf("Sizing");
  static final Symbol Lit25 = Symbol.valueOf("Theme");
  static final Symbol Lit26 = Symbol.valueOf("TitleVisible");
  static final Symbol Lit27 = Symbol.valueOf("ShowStatusBar");
  static final Symbol Lit28 = Symbol.valueOf("VersionCode");
  static final Symbol Lit29 = Symbol.valueOf("VersionName");
  static final Symbol Lit30 = Symbol.valueOf("ShowListsAsJson");
  static final Symbol Lit31 = Symbol.valueOf("OpenScreenAnimation");
  static final Symbol Lit32 = Symbol.valueOf("CloseScreenAnimation");
  static final Symbol Lit33 = Symbol.valueOf("HighContrast");
  static final Symbol Lit34 = Symbol.valueOf("FontSize");
  static final Symbol Lit35 = Symbol.valueOf("FontBold");
  static final Symbol Lit36 = Symbol.valueOf("FontItalic");
  static final Symbol Lit37 = Symbol.valueOf("FontTypeface");
  static final Symbol Lit38 = Symbol.valueOf("TextColor");
  static final Symbol Lit39 = Symbol.valueOf("TextAlignment");
  static final Symbol Lit40 = Symbol.valueOf("Width");
  static final Symbol Lit41 = Symbol.valueOf("Height");
  static final Symbol Lit42 = Symbol.valueOf("HasMargins");
  static final Symbol Lit43 = Symbol.valueOf("HTMLFormat");
  static final Symbol Lit44 = Symbol.valueOf("TimerInterval");
  static final Symbol Lit45 = Symbol.valueOf("TimerAlwaysFires");
  
  /**
   * The ModuleBody that runs every ModuleMethod created in this class, picking the code to run by
   * selector number and argument count.
   */
  final viewPost$frame frame = new viewPost$frame();
  /**
   * Exported procedure values. Calling applyN on one routes through the frame to the matching
   * method of this screen, and the frame checks argument types first.
   */
  public final ModuleMethod get$Mnsimple$Mnname, android$Mnlog$Mnform, add$Mnto$Mnform$Mnenvironment, lookup$Mnin$Mnform$Mnenvironment,
    is$Mnbound$Mnin$Mnform$Mnenvironment, add$Mnto$Mnglobal$Mnvar$Mnenvironment, add$Mnto$Mnevents, add$Mnto$Mncomponents,
    add$Mnto$Mnglobal$Mnvars, add$Mnto$Mnform$Mndo$Mnafter$Mncreation, send$Mnerror, process$Mnexception, dispatchEvent,
    dispatchGenericEvent, lookup$Mnhandler, $define;
  /**
   * Filled only in $define, from the thunks queued in global$Mnvars$Mnto$Mncreate, keyed by each
   * variable's symbol.
   */
  public final Map<Symbol, Object> global$Mnvar$Mnenvironment = new LinkedHashMap<>();
  /**
   * Each entry is {componentName, eventName}; these entries are handed to EventDispatcher during
   * $define.
   */
  final ArrayList<Object[]> events$Mnto$Mnregister = new ArrayList<>();
  /**
   * Each entry is {containerName, componentType, componentName, initThunk}. The same list is
   * walked twice: once to create the components and once to run their thunks.
   */
  final ArrayList<Object[]> components$Mnto$Mncreate = new ArrayList<>();
  final ArrayList<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
  /**
   * Holds the property thunks queued by $define; they run last, after every component exists.
   */
  final ArrayList<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();
  
  /**
   * Builds only the procedure handles; nothing is bound yet, so lookups return false until
   * onCreate runs $define.
   */
  public viewPost()
  {
    // Links the frame back to this screen before any procedure on the frame is created.
    this.frame.$main = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(this.frame, 1);
    this.android$Mnlog$Mnform = new ModuleMethod(this.frame, 2);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(this.frame, 3);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(this.frame, 4);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(this.frame, 6);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(this.frame, 7);
    this.add$Mnto$Mnevents = new ModuleMethod(this.frame, 8);
    this.add$Mnto$Mncomponents = new ModuleMethod(this.frame, 9);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(this.frame, 10);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(this.frame, 11);
    this.send$Mnerror = new ModuleMethod(this.frame, 12);
    this.process$Mnexception = new ModuleMethod(this.frame, 13);
    this.dispatchEvent = new ModuleMethod(this.frame, 14);
    this.dispatchGenericEvent = new ModuleMethod(this.frame, 15);
    this.lookup$Mnhandler = new ModuleMethod(this.frame, 16);
    this.$define = new ModuleMethod(this.frame, 18);
  }
  
  public Object getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }
  
  /**
   * For example, the component log for this screen prints "viewPost: created Label Label1" to
   * standard error.
   */
  public void androidLogForm(Object message)
  {
    System.err.println(getSimpleName(this) + ": " + message);
  }
  
  public void addToFormEnvironment(Symbol name, Object object)
  {
    this.form$Mnenvironment.put(name, object);
  }
  
  /**
   * An unbound name gives Boolean.FALSE, which is also what lookupHandler callers test against
   * when they check for a ModuleMethod.
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  /**
   * The lookup checks containsKey rather than comparing get with null, so a name bound to null
   * returns null and not the default.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return isBoundInFormEnvironment(name) ? this.form$Mnenvironment.get(name) : defaultValue;
  }
  
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return this.form$Mnenvironment.containsKey(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    this.global$Mnvar$Mnenvironment.put(name, object);
  }
  
  public void addToEvents(Object componentName, Object eventName)
  {
    this.events$Mnto$Mnregister.add(new Object[] { componentName, eventName });
  }
  
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    this.components$Mnto$Mncreate.add(new Object[] { containerName, componentType, componentName, initThunk });
  }
  
  public void addToGlobalVars(Object var, Object valueThunk)
  {
    this.global$Mnvars$Mnto$Mncreate.add(new Object[] { var, valueThunk });
  }
  
  public void addToFormDoAfterCreation(Object thunk)
  {
    this.form$Mndo$Mnafter$Mncreation.add(thunk);
  }
  
  public void sendError(Object error)
  {
    System.err.println(error);
  }
  
  /**
   * Only the message is reported, so an exception without a message prints "null".
   */
  public void processException(Object exception)
  {
    sendError(((Throwable)exception).getMessage());
  }
  
  /**
   * Returns true only when a handler ran without throwing; the result feeds the stub dispatcher's
   * handled flag, which becomes notAlreadyHandled for generic handlers.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // This is an identity check: the object bound under componentName must be the very component
    // that fired. A Label firing as "Clock1" is refused here, before any handler lookup.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
      return false;
    }
    // For example, ("Clock1", "Timer") looks up the symbol Clock1$Timer; a name that is not bound
    // yields Boolean.FALSE, which fails the instanceof check below.
    Object handler = lookupHandler(componentName, eventName);
    if (!(handler instanceof ModuleMethod)) {
      return false;
    }
    try
    {
      ((ModuleMethod)handler).applyN(args);
      return true;
    }
    catch (Throwable exception)
    {
      // A handler's failure is reported on standard error and turned into false instead of
      // propagating to the dispatcher.
      processException(exception);
      return false;
    }
  }
  
  /**
   * Unlike dispatchEvent, this neither checks the component's binding nor catches exceptions, so a
   * failing any$ handler propagates to the caller.
   */
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) throws Throwable
  {
    // The handler name uses the component's class name, not its binding name. A Clock fires into
    // "any$Clock" + "$" + "Timer", which gives the symbol any$Clock$Timer.
    Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
    if (handler instanceof ModuleMethod)
    {
      // The handler receives (component, notAlreadyHandled, args...). With no event arguments this
      // is two values, so applyN calls the frame's apply2.
      Object[] handlerArgs = new Object[args.length + 2];
      handlerArgs[0] = component;
      handlerArgs[1] = notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE;
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      ((ModuleMethod)handler).applyN(handlerArgs);
    }
  }
  
  /**
   * Builds component$event, for example Clock1$Timer or viewPost$BackPressed.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }
  
  /**
   * Must run after onCreate has set Form.activeForm, because the thunks set properties through the
   * static setAndCoerceProperty$Ex, which looks components up in the active screen.
   */
  public void $define() throws Throwable
  {
    // Each handler is registered as an event and also bound under its component$event name, which
    // is how dispatchEvent later finds it.
    addToEvents(Lit0, Lit6);
    addToFormEnvironment(Lit7, new ModuleMethod(this.frame, 21));
    addToEvents(Lit0, Lit8);
    addToFormEnvironment(Lit9, new ModuleMethod(this.frame, 20));
    addToEvents(Lit2, Lit10);
    addToFormEnvironment(Lit11, new ModuleMethod(this.frame, 56));
    // Both components sit in the screen (Lit0) and are created later, in this order, with
    // selectors 17 and 19 as their thunks.
    addToComponents(Lit0, Lit12, Lit1, new ModuleMethod(this.frame, 17));
    addToComponents(Lit0, Lit13, Lit2, new ModuleMethod(this.frame, 19));
    // Selectors 22 to 55 give 34 thunks, the same count as lambda4 to lambda37.
    for (int selector = 22; selector <= 55; selector++)
    {
      addToFormDoAfterCreation(new ModuleMethod(this.frame, selector));
    }
    // The events are registered only after all three handlers are bound, so any event that is
    // delivered finds its handler.
    for (Object[] event : this.events$Mnto$Mnregister)
    {
      EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
    }
    // The screen must be bound before the components are created: each container is found under
    // Lit0. Otherwise the lookup gives Boolean.FALSE, and newInstance would throw
    // IllegalArgumentException for the Form parameter. Events on the screen itself also pass the
    // identity check only because of this binding.
    addToFormEnvironment(Lit0, this);
    for (Object[] component : this.components$Mnto$Mncreate)
    {
      Object container = lookupInFormEnvironment((Symbol)component[0]);
      // For example, {Lit0, Lit12, Lit1, …} builds com.google.appinventor.components.runtime.Label
      // with this screen as its container and binds it under Label1.
      addToFormEnvironment((Symbol)component[2], Class.forName("com.google.appinventor.components.runtime." + component[1])
        .getConstructor(Form.class).newInstance(container));
      androidLogForm("created " + component[1] + " " + component[2]);
    }
    // $define queues no globals itself; only entries added through add$Mnto$Mnglobal$Mnvars before
    // onCreate are evaluated, each exactly once, here.
    for (Object[] var : this.global$Mnvars$Mnto$Mncreate)
    {
      addToGlobalVarEnvironment((Symbol)var[0], ((ModuleMethod)var[1]).applyN());
    }
    // This second pass runs only after every component is bound, since a thunk may set properties
    // on any component by name.
    for (Object[] component : this.components$Mnto$Mncreate)
    {
      // Boolean.FALSE stands for a component without a thunk, and such a component is skipped;
      // both components here have one.
      if (component[3] != Boolean.FALSE) {
        ((ModuleMethod)component[3]).applyN();
      }
    }
    // The screen's own properties are set after the component thunks, in selector order.
    for (Object thunk : this.form$Mndo$Mnafter$Mncreation)
    {
      ((ModuleMethod)thunk).applyN();
    }
  }
  
  /**
   * Runs on Initialize, which onCreate dispatches after $define. It therefore replaces the
   * "Loading" text set by lambda24 with the start value and switches on the clock.
   */
  public Object viewPost$Initialize()
  {
    setAndCoerceProperty$Ex(Lit1, Lit3, this.startValue);
    return setAndCoerceProperty$Ex(Lit2, Lit5, Boolean.TRUE);
  }
  
  /**
   * Turns the clock off and shows the label that lambda2 hid. The test expects Visible true and
   * TimerEnabled false after one tick.
   */
  public Object Clock1$Timer()
  {
    setAndCoerceProperty$Ex(Lit2, Lit5, Boolean.FALSE);
    return setAndCoerceProperty$Ex(Lit1, Lit4, Boolean.TRUE);
  }
  
  /**
   * The handler has no result, so it returns Values.empty after closing the screen.
   */
  public Object viewPost$BackPressed()
  {
    finish();
    return Values.empty;
  }
  
  /**
   * These are static and act on Form.activeForm. Here the label starts hidden and the clock starts
   * stopped until Initialize runs.
   */
  static Object lambda2() { return setAndCoerceProperty$Ex(Lit1, Lit4, Boolean.FALSE); }
  static Object lambda3() { return setAndCoerceProperty$Ex(Lit2, Lit5, Boolean.FALSE); }
  static Object lambda4() { return setAndCoerceProperty$Ex(Lit0, Lit14, "appnewsui"); }
  static Object lambda5() { return setAndCoerceProperty$Ex(Lit0, Lit15, "Post"); }
  static Object lambda6() { return setAndCoerceProperty$Ex(Lit0, Lit16, "Shows one news post"); }
  static Object lambda7() { return setAndCoerceProperty$Ex(Lit0, Lit17, 3); }
  static Object lambda8() { return setAndCoerceProperty$Ex(Lit0, Lit18, 0xFFFFFFFF); }
  static Object lambda9() { return setAndCoerceProperty$Ex(Lit0, Lit19, 0xFF3F51B5); }
  static Object lambda10() { return setAndCoerceProperty$Ex(Lit0, Lit20, 0xFF303F9F); }
  static Object lambda11() { return setAndCoerceProperty$Ex(Lit0, Lit21, 0xFFFF4081); }
  static Object lambda12() { return setAndCoerceProperty$Ex(Lit0, Lit22, Boolean.TRUE); }
  static Object lambda13() { return setAndCoerceProperty$Ex(Lit0, Lit23, "portrait"); }
  static Object lambda14() { return setAndCoerceProperty$Ex(Lit0, Lit24, "Responsive"); }
  static Object lambda15() { return setAndCoerceProperty$Ex(Lit0, Lit25, "AppTheme.Light.DarkActionBar"); }
  static Object lambda16() { return setAndCoerceProperty$Ex(Lit0, Lit26, Boolean.TRUE); }
  static Object lambda17() { return setAndCoerceProperty$Ex(Lit0, Lit27, Boolean.TRUE); }
  static Object lambda18() { return setAndCoerceProperty$Ex(Lit0, Lit28, 1); }
  static Object lambda19() { return setAndCoerceProperty$Ex(Lit0, Lit29, "1.0"); }
  static Object lambda20() { return setAndCoerceProperty$Ex(Lit0, Lit30, Boolean.TRUE); }
  static Object lambda21() { return setAndCoerceProperty$Ex(Lit0, Lit31, "fade"); }
  static Object lambda22() { return setAndCoerceProperty$Ex(Lit0, Lit32, "fade"); }
  static Object lambda23() { return setAndCoerceProperty$Ex(Lit0, Lit33, Boolean.FALSE); }
  /**
   * This placeholder text is visible only until Initialize overwrites it.
   */
  static Object lambda24() { return setAndCoerceProperty$Ex(Lit1, Lit3, "Loading"); }
  static Object lambda25() { return setAndCoerceProperty$Ex(Lit1, Lit18, 0x00FFFFFF); }
  static Object lambda26() { return setAndCoerceProperty$Ex(Lit1, Lit34, 16); }
  static Object lambda27() { return setAndCoerceProperty$Ex(Lit1, Lit35, Boolean.FALSE); }
  static Object lambda28() { return setAndCoerceProperty$Ex(Lit1, Lit36, Boolean.FALSE); }
  static Object lambda29() { return setAndCoerceProperty$Ex(Lit1, Lit37, 0); }
  static Object lambda30() { return setAndCoerceProperty$Ex(Lit1, Lit38, 0xFF212121); }
  static Object lambda31() { return setAndCoerceProperty$Ex(Lit1, Lit39, 0); }
  static Object lambda32() { return setAndCoerceProperty$Ex(Lit1, Lit40, -2); }
  static Object lambda33() { return setAndCoerceProperty$Ex(Lit1, Lit41, -1); }
  static Object lambda34() { return setAndCoerceProperty$Ex(Lit1, Lit42, Boolean.TRUE); }
  static Object lambda35() { return setAndCoerceProperty$Ex(Lit1, Lit43, Boolean.TRUE); }
  static Object lambda36() { return setAndCoerceProperty$Ex(Lit2, Lit44, 3000); }
  static Object lambda37() { return setAndCoerceProperty$Ex(Lit2, Lit45, Boolean.FALSE); }
}
