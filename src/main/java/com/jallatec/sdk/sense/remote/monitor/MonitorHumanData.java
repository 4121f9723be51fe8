package com.jallatec.sdk.sense.remote.monitor;

/**
 * The monitor human data.
 *
 * @see MonitorResult
 */
public class MonitorHumanData {
    /**
     * The rect of the human.
     */
    public float[] rect;
    /**
     * @see MonitorDataDefinition.HumanPosition
     */
    public int humanPosition;
    /**
     * @see MonitorDataDefinition.EyeClose
     */
    public int eyeClose;
    /**
     * @see MonitorDataDefinition.Phone
     */
    public int phoneState;
    /**
     * @see MonitorDataDefinition.Age
     */
    public int age;
    /**
     * @see MonitorDataDefinition.Emotion
     */
    public int emotionState;
    /**
     * @see MonitorDataDefinition.Gender
     */
    public int gender;
    /**
     * @see MonitorDataDefinition.Yawn
     */
    public int yawn;
    /**
     * @see MonitorDataDefinition.Head
     */
    public int headState;
    /**
     * @see MonitorDataDefinition.Smoke
     */
    public int smokeState;
    /**
     * @see MonitorDataDefinition.Wear
     */
    public int wear;
    /**
     * @see MonitorDataDefinition.Drink
     */
    public int drink;
    /**
     * @see MonitorDataDefinition.Eat
     */
    public int eat;
    /**
     * @see MonitorDataDefinition.Sleep
     */
    public int sleep;
    /**
     * @see MonitorDataDefinition.Fatigue
     */
    public int fatigue;
    /**
     * @see MonitorDataDefinition.Distraction
     */
    public int distraction;
    /**
     * @see MonitorDataDefinition.MonitorFunction#LIP
     */
    public float lipOpenRange;
    /**
     * @see MonitorDataDefinition.MonitorFunction#HEAD_POSITION
     */
    public float[] headPosition;
    /**
     * @see MonitorDataDefinition.MonitorFunction#HEAD_DEFLECTION
     */
    public float[] headDeflection;
    /**
     * @see MonitorDataDefinition.MonitorFunction#LEFT_EYE_GAZE_ORIGIN
     */
    public float[] leftEyeGazeOrigin;
    /**
     * @see MonitorDataDefinition.MonitorFunction#LEFT_EYE_GAZE_DIRECTION
     */
    public float[] leftEyeGazeDirection;
    /**
     * @see MonitorDataDefinition.MonitorFunction#RIGHT_EYE_GAZE_ORIGIN
     */
    public float[] rightEyeGazeOrigin;
    /**
     * @see MonitorDataDefinition.MonitorFunction#RIGHT_EYE_GAZE_DIRECTION
     */
    public float[] rightEyeGazeDirection;
}
