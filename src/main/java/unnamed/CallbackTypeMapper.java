package unnamed;

/**
 * Maps scan callback type values.
 */
public class CallbackTypeMapper {

    /** The callback type for Android's value. */
    public CallbackType map(int callbackType) {
        // Only value 1 reuses the shared instance; other values get a new one on every call, so
        // compare values, not references.
        return callbackType == 1 ? CallbackTypes.allMatches : new CallbackType(callbackType);
    }
}
