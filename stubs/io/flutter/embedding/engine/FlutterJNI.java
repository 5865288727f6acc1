/*
 * Stand-in for the Flutter engine's JNI bridge (not served by a reachable registry); the project
 * names it as a type only.
 */
package io.flutter.embedding.engine;

public class FlutterJNI {
}
