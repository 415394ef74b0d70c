package app.widgets;

/**
 * Marker interface implemented by interactive widgets
 */
public interface Interactive
{
}
