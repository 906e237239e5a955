package com.kakao.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
