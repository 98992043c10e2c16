package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Clock: its Timer event is fired by the host (Form.main), not by time.
 */
public class Clock extends Component
{
  public Clock(Form container)
  {
  }
}
