/*
 * A thread factory whose creation strategy is fixed by kind at construction, with newThread
 * delegating to one of two static named-thread builders.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.PermissionController;

import java.util.concurrent.ThreadFactory;

/**
 * 按 kind 选择线程创建方法：0 为通知浮窗，其余为权限图标控制器。
 */
public final class SwitchThreadFactory implements ThreadFactory {

    public final int kind;

    public SwitchThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Any kind other than 0, including negative values, falls through to the permission
        // controller's builder.
        switch (kind) {
            case 0:
                return NotificationHeadsUpLayout.newNamedThread(runnable);
            default:
                return PermissionController.createNamedThread(runnable);
        }
    }
}
