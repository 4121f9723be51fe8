package com.jallatec.sdk.navi.entitys;

/**
 * guide info, handed to the deprecated guide observers
 */
@Deprecated
public interface IGuideInfo {
}
