/*
 * Checks and closes a DrawerLayout's start-edge drawer. GravityCompat.START follows the layout
 * direction, so it is the left edge in left-to-right layouts and the right edge otherwise.
 */
package ui.drawer;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** The image picker's drawer, at the start edge. */
public final class DrawerUtils {
    private DrawerUtils() {
    }

    public static boolean isOpen(DrawerLayout drawerLayout) {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public static void close(DrawerLayout drawerLayout) {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
