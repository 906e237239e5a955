/*
 * Reuses the stage MainApp unchanged under the service package's class name.
 */
package com.caltabex.mobile.anipang.google.service;

public class MainApp extends com.caltabex.mobile.anipang.google.stage.MainApp {
}
