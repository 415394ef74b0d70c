/*
 * Callbacks a handler's worker thread invokes as it starts and exits.
 */
package net.melvalix;

public interface CommHandlerListener 
{
	public void onThreadStart(CommHandler handler);
	public void onThreadStop(CommHandler handler);
}
