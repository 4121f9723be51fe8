/*
 * Defines the integer codes for monitor functions and for the values each function can report, as
 * constants in source-only annotation types whose fields are implicitly public static final ints.
 * A function id puts a code from 0x1 to 0x18 in its highest byte. Each value ORs its function id
 * with a 16-bit suffix whose upper byte repeats that code and whose lower byte is a one-based
 * index. So the function of any value is value & 0xFF000000, and UNKNOWN (0) never equals a
 * function or a value, since each of those has a nonzero top byte.
 */
package com.jallatec.sdk.sense.remote.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The monitor data definition.
 *
 */
public interface MonitorDataDefinition {
    /// Defines the unknown data value;
    int UNKNOWN = 0;
    /// Defines the monitor functions.<br/>
    /// The highest byte represents the function.<br/>
    /// A value of a function repeats the function in its third byte
    /// and keeps the index of the value in its lowest byte.
    @Retention(RetentionPolicy.SOURCE)
    @interface MonitorFunction {
        /**
         * 6*4 is evaluated before the shift, so each code moves left 24 bits into the top byte:
         * 0x1 << 24 = 0x01000000. Codes 0x1 to 0x18 each appear once in this annotation, and the
         * largest, 0x18000000, stays below the sign bit, so every id is positive.
         */
        int DYNAMIC_GESTURE =                                   0x1  << 6*4;
        int STATIC_GESTURE =                                    0x2  << 6*4;
        int HUMAN_POSITION =                                    0x9  << 6*4;
        int GENDER =                                            0xA  << 6*4;
        /**
         * Worked example of the layout: AGE is 0x0B000000, and Age.BABY below is 0x0B000000 |
         * 0xB01 = 0x0B000B01, whose top byte gives the function, whose third byte repeats 0x0B and
         * whose low byte is index 1.
         */
        int AGE =                                               0xB  << 6*4;
        int EMOTION =                                           0xC  << 6*4;
        int PHONE =                                             0xD  << 6*4;
        int EYE_CLOSE =                                         0xE  << 6*4;
        int YAWN =                                              0xF  << 6*4;
        int HEAD =                                              0x10 << 6*4;
        int SMOKE =                                             0x11 << 6*4;
        int WEAR =                                              0x12 << 6*4;
        int DRINK =                                             0x13 << 6*4;
        int EAT =                                               0x14 << 6*4;
        /**
         * No annotation below lists values under LIP (code 0x15); the Sleep values use 0x16 as
         * their repeated byte.
         */
        int LIP =                                               0x15 << 6*4;
        int SLEEP =                                             0x16 << 6*4;
        int FATIGUE =                                           0x17 << 6*4;
        int DISTRACTION =                                       0x18 << 6*4;

        /**
         * Codes 0x3 to 0x8 fall between STATIC_GESTURE and HUMAN_POSITION but are declared apart,
         * and no value annotation below lists values for them.
         */
        int HEAD_POSITION =                                     0x3  << 6*4;
        int HEAD_DEFLECTION =                                   0x4  << 6*4;
        int LEFT_EYE_GAZE_ORIGIN =                              0x5  << 6*4;
        /**
         * The eye codes are not in line order: left origin 0x5 and left direction 0x6, then right
         * origin 0x7 and right direction 0x8.
         */
        int RIGHT_EYE_GAZE_ORIGIN =                             0x7  << 6*4;
        int LEFT_EYE_GAZE_DIRECTION =                           0x6  << 6*4;
        int RIGHT_EYE_GAZE_DIRECTION =                          0x8  << 6*4;
    }

    /**
     * Values run from 0x02000201 to 0x0200020C, index 1 to 12; as with every annotation here,
     * retention is SOURCE, so the annotation itself is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StaticGesture {

        int FINGER_2 =                                          MonitorFunction.STATIC_GESTURE | 0x201;
        int FIST =                                              MonitorFunction.STATIC_GESTURE | 0x202;
        int FINGER_5 =                                          MonitorFunction.STATIC_GESTURE | 0x203;
        int LIKE =                                              MonitorFunction.STATIC_GESTURE | 0x204;
        int OK =                                                MonitorFunction.STATIC_GESTURE | 0x205;
        int LIKE_LEFT =                                         MonitorFunction.STATIC_GESTURE | 0x206;
        int LIKE_RIGHT =                                        MonitorFunction.STATIC_GESTURE | 0x207;
        int FINGER_1 =                                          MonitorFunction.STATIC_GESTURE | 0x208;
        int FINGER_3 =                                          MonitorFunction.STATIC_GESTURE | 0x209;
        int FINGER_4 =                                          MonitorFunction.STATIC_GESTURE | 0x20A;
        int FINGER_HEART =                                      MonitorFunction.STATIC_GESTURE | 0x20B;
        int SHH =                                               MonitorFunction.STATIC_GESTURE | 0x20C;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface DynamicGesture {

        /**
         * LEFT_WAVE is 0x01000000 | 0x101 = 0x01000101, with third byte 0x01 and index 1.
         */
        int LEFT_WAVE =                                         MonitorFunction.DYNAMIC_GESTURE | 0x101;
        int RIGHT_WAVE =                                        MonitorFunction.DYNAMIC_GESTURE | 0x102;
        int UP_WAVE =                                           MonitorFunction.DYNAMIC_GESTURE | 0x103;
        int DOWN_WAVE =                                         MonitorFunction.DYNAMIC_GESTURE | 0x104;
        /**
         * The circle indices are swapped against line order: CIRCLE_CW has index 6 and CIRCLE_CCW
         * index 5, so the index, not the position in this list, tells the values apart.
         */
        int CIRCLE_CW =                                         MonitorFunction.DYNAMIC_GESTURE | 0x106;
        int CIRCLE_CCW =                                        MonitorFunction.DYNAMIC_GESTURE | 0x105;
    }


    /**
     * Nine seat values, 0x09000901 to 0x09000909.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface HumanPosition {

        int DRIVER =                                            MonitorFunction.HUMAN_POSITION | 0x901;
        int PASSENGER =                                         MonitorFunction.HUMAN_POSITION | 0x902;
        int CODRIVER =                                          MonitorFunction.HUMAN_POSITION | 0x903;
        int SECOND_ROW_LEFT =                                   MonitorFunction.HUMAN_POSITION | 0x904;
        int SECOND_ROW_MID =                                    MonitorFunction.HUMAN_POSITION | 0x905;
        int SECOND_ROW_RIGHT =                                  MonitorFunction.HUMAN_POSITION | 0x906;
        int THIRD_ROW_LEFT =                                    MonitorFunction.HUMAN_POSITION | 0x907;
        int THIRD_ROW_MID =                                     MonitorFunction.HUMAN_POSITION | 0x908;
        int THIRD_ROW_RIGHT =                                   MonitorFunction.HUMAN_POSITION | 0x909;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Gender {

        /**
         * MALE is 0x0A000A01 and FEMALE 0x0A000A02; they differ only in the low-byte index.
         */
        int MALE =                                              MonitorFunction.GENDER | 0xA01;
        int FEMALE =                                            MonitorFunction.GENDER | 0xA02;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Age {

        int BABY =                                              MonitorFunction.AGE | 0xB01;
        int TEENAGER =                                          MonitorFunction.AGE | 0xB02;
        int YOUTH =                                             MonitorFunction.AGE | 0xB03;
        int MIDDLE =                                            MonitorFunction.AGE | 0xB04;
        int ELDERLY =                                           MonitorFunction.AGE | 0xB05;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Emotion {

        int NORMAL =                                            MonitorFunction.EMOTION | 0xC01;
        int HIGH =                                              MonitorFunction.EMOTION | 0xC02;
        int LOW =                                               MonitorFunction.EMOTION | 0xC03;
        int SMILE =                                             MonitorFunction.EMOTION | 0xC04;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Phone {

        /**
         * Single-value functions such as PHONE define only index 1; apart from UNKNOWN, no other
         * value is defined here for them.
         */
        int CALLING =                                           MonitorFunction.PHONE | 0xD01;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface EyeClose {

        int CLOSE =                                             MonitorFunction.EYE_CLOSE | 0xE01;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Yawn {

        int YAWNING =                                           MonitorFunction.YAWN | 0xF01;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Head {

        /**
         * From code 0x10 upward the repeated code still fills the whole third byte: SHAKE is
         * 0x10000000 | 0x1001 = 0x10001001.
         */
        int SHAKE =                                             MonitorFunction.HEAD | 0x1001;
        int NOD =                                               MonitorFunction.HEAD | 0x1002;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Smoke {

        int SMOKING =                                           MonitorFunction.SMOKE | 0x1101;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Wear {

        /**
         * GLASS and MASK share the WEAR function and differ only by index, 1 and 2.
         */
        int GLASS =                                             MonitorFunction.WEAR | 0x1201;
        int MASK =                                              MonitorFunction.WEAR | 0x1202;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Drink {

        int DRINKING =                                          MonitorFunction.DRINK | 0x1301;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Eat {

        int EATING =                                            MonitorFunction.EAT | 0x1401;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Sleep {

        int SLEEPING =                                          MonitorFunction.SLEEP | 0x1601;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Fatigue {

        int FATIGUING =                                         MonitorFunction.FATIGUE | 0x1701;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface Distraction {

        /**
         * DISTRACTION carries the largest code, so DISTRACTING, 0x18001801, is the largest value
         * defined here.
         */
        int DISTRACTING =                                       MonitorFunction.DISTRACTION | 0x1801;
    }
}
