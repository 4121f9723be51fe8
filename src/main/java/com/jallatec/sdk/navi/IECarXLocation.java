package com.jallatec.sdk.navi;

/**
 * location, handed to the deprecated location observers
 */
@Deprecated
public interface IECarXLocation {
}
