/*
 * Connection states, from UNCONNECT through CONNECTING to CONNECTED.
 */
package com.alnovia.auto.mipc;

public enum ConnectionState {
  UNCONNECT,
  CONNECTING,
  CONNECTED
}
