/*
 * Stand-in for the Flutter embedding's view class that platform views attach to (not served by a
 * reachable registry); the project names it as a type only.
 */
package io.flutter.view;

public class b {
}
