/*
 * Checks whether a resource id exists by asking the app's Resources for its name, and turns the
 * not-found exception into false. An id of 0, the default of absent extras, gives false.
 */
package unity.pfplugins.com.notification;

import android.content.Context;
import android.content.res.Resources;

class ResourceHandler {
    /** Whether the app's resources hold this id: a drawable, a layout or a view id. */
    static boolean isResourceExists(Context context, int id) {
        try {
            context.getResources().getResourceName(id);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
