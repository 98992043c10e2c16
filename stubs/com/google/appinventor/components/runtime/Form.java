package com.google.appinventor.components.runtime;

import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for App Inventor's Form, the base of every screen, and for the host (Android and the
 * App Inventor runtime) that creates a screen and delivers its events: see main.
 */
public abstract class Form extends Component
{
  /** The screen being shown; the designer's static thunks set properties on its components. */
  public static Form activeForm;
  /** Every name the screen binds: its components, itself and its event handlers. */
  public final Map<Symbol, Object> form$Mnenvironment = new LinkedHashMap<>();
  public Object startValue;
  public boolean closed;
  
  public abstract void $define() throws Throwable;
  
  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
  
  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) throws Throwable;
  
  /** Sets a property of the component bound under the given name in the active screen. */
  public static Object setAndCoerceProperty$Ex(Symbol componentName, Symbol propertyName, Object value)
  {
    ((Component)activeForm.form$Mnenvironment.get(componentName)).properties.put(propertyName.toString(), value);
    return Values.empty;
  }
  
  public void onCreate(Object startValue) throws Throwable
  {
    activeForm = this;
    this.startValue = startValue;
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }
  
  public void finish()
  {
    closed = true;
  }
  
  void print(String heading)
  {
    System.out.println(heading);
    for (Map.Entry<Symbol, Object> entry : form$Mnenvironment.entrySet())
    {
      if (entry.getValue() instanceof Component) {
        System.out.println("  " + entry.getKey() + " " + ((Component)entry.getValue()).properties);
      }
    }
  }
  
  /** Starts the screen class named first with the start value given second, as the host would. */
  public static void main(String[] args) throws Throwable
  {
    Form form = (Form)Class.forName(args[0]).getConstructor().newInstance();
    form.onCreate(args.length > 1 ? args[1] : "");
    form.print("After Initialize:");
    for (Object value : form.form$Mnenvironment.values())
    {
      if (value instanceof Clock && Boolean.TRUE.equals(((Clock)value).properties.get("TimerEnabled"))) {
        EventDispatcher.dispatchEvent((Clock)value, "Timer");
      }
    }
    form.print("After one timer tick:");
    EventDispatcher.dispatchEvent(form, "BackPressed");
    System.out.println("After a back press, closed: " + form.closed);
  }
}
