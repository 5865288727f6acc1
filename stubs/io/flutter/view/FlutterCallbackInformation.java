package io.flutter.view;

/**
 * Stand-in for the Flutter engine's FlutterCallbackInformation: the library and name of a Dart
 * callback, as the host hands them in.
 */
public final class FlutterCallbackInformation {
    public final String callbackName;
    public final String callbackLibraryPath;

    /**
     * This is public here, while Flutter's own constructor is private.
     */
    public FlutterCallbackInformation(String callbackName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackLibraryPath = callbackLibraryPath;
    }
}
