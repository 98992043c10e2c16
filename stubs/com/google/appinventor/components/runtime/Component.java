package com.google.appinventor.components.runtime;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for App Inventor's Component: a part of a screen, holding its properties by name.
 */
public class Component
{
  public final Map<String, Object> properties = new LinkedHashMap<>();
}
