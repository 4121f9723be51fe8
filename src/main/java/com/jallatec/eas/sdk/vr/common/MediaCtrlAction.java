package com.jallatec.eas.sdk.vr.common;

/**
 * The control actions a voice media intent can ask for.
 */
public enum MediaCtrlAction {
}
