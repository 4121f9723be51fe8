/*
 * Walks a view tree depth-first and indexes every system bar button that has a role name by that
 * name, setting hasButtons once the first one is found. A later button with the same role replaces
 * the earlier map entry. Buttons without a role are not recorded.
 */
package app.systembar;

import android.view.View;
import android.view.ViewGroup;

import com.android.systemui.car.systembar.CarSystemBarButton;

import java.util.HashMap;

public final class ButtonRoleRegistry {
    public final com.android.systemui.car.UserSetupChecker host;
    public final HashMap buttonsByRole = new HashMap();
    public boolean hasButtons = false;

    public ButtonRoleRegistry(com.android.systemui.car.UserSetupChecker host) {
        this.host = host;
    }

    public final void registerButtons(View view) {
        // A button is treated as a leaf, so any views inside it are never visited. Only non-button
        // ViewGroups are descended into.
        if (view instanceof CarSystemBarButton) {
            CarSystemBarButton carSystemBarButton = (CarSystemBarButton) view;
            String roleName = carSystemBarButton.getRoleName();
            if (roleName != null) {
                this.buttonsByRole.put(roleName, carSystemBarButton);
                CarSystemBarButton registeredButton = (CarSystemBarButton) this.buttonsByRole.get(roleName);
                if (!this.hasButtons) {
                    this.hasButtons = true;
                    return;
                }
                return;
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Walk the hierarchy looking for buttons that carry a role
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                registerButtons(viewGroup.getChildAt(i));
            }
        }
    }
}
