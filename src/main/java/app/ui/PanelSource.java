/*
 * Supplies the connection view and the message-sending controller.
 */
package app.ui;

import connection.ConnectionInfo;
import messaging.MessageSender;

public abstract interface PanelSource
{
  public abstract ConnectionInfo getView();

  public abstract MessageSender getController();
}
