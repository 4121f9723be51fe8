package com.alnovia.auto.mipc;

/**
 * Has no members, so implementing it adds no methods.
 */
public interface PluginMarker {
  // just a marker
}
