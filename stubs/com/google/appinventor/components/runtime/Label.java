package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Label: shows text; its properties are all it has here.
 */
public class Label extends Component
{
  public Label(Form container)
  {
  }
}
