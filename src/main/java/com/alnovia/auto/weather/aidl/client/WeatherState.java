/*
 * Marks int fields and parameters that hold a weather broadcast state from 0 to 6; it is kept only
 * in source.
 */
package com.alnovia.auto.weather.aidl.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 天气广播状态：0 初始化，1 加载中，2 定位失败，3 网络失败，4 没有定位权限，5 数据无效，6 数据有效
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD,ElementType.PARAMETER})
public @interface WeatherState {
    // Has no members; its static block only creates and discards one instance.
    final class Companion {
        static {
            new Companion();
        }

        private Companion() {
        }
    }
}
