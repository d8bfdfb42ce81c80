/*
 * Uses reflection to set the private mShiftingMode flag of a bottom navigation menu to false. It
 * then marks every item as non-shifting and re-applies each item's checked state so the items are
 * drawn in the new mode. If the field does not exist or cannot be accessed, the method quietly
 * does nothing.
 */
package net.dorrenia.mysmartcampus.util;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationBarHelper {
    public static void disableShiftMode(BottomNavigationView navigationView) {
        // Assumes the menu view is the navigation view's first child, and the cast fails
        // otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftMode.setAccessible(true);
            shiftMode.setBoolean(menuView, false);
            // Access is switched back off once the flag has been written.
            shiftMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
