package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for App Inventor's EventDispatcher: hands a component's event to the screens that
 * registered it, then to the generic handlers of the active screen.
 */
public class EventDispatcher
{
  private static final List<Object[]> registry = new ArrayList<>();
  
  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registry.add(new Object[] { form, componentName, eventName });
  }
  
  public static void dispatchEvent(Component component, String eventName, Object... args) throws Throwable
  {
    boolean handled = false;
    for (Object[] entry : registry)
    {
      if (entry[2].equals(eventName) && ((Form)entry[0]).dispatchEvent(component, (String)entry[1], eventName, args)) {
        handled = true;
      }
    }
    Form.activeForm.dispatchGenericEvent(component, eventName, !handled, args);
  }
}
