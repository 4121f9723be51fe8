package com.jallatec.sdk.navi.entitys;

/**
 * road conditions, handed to the deprecated guide observers
 */
@Deprecated
public class RoadConditions {
}
