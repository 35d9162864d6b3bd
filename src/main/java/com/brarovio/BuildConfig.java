package com.brarovio;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
