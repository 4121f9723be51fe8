package com.alnovia.auto.plugin;

public final class R {
  private R() {}
}
