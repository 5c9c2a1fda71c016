/*
 * Process-wide statics: cachedIndex starts at -1 and appContext at null until some code assigns
 * them.
 */
package in.co.telrato.SpaceMachine;

import android.content.Context;

public final class AppState
{
    public static int cachedIndex = -1;
    public static Context appContext = null;
}
