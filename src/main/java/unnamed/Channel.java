package unnamed;

/**
 * Kind 26 is a GATT event channel: a subject for failed-status events and a source for values.
 * Kind 12 is the platform views' channel, made once and shared as sharedInstance.
 */
public final class Channel {
    public static Channel sharedInstance;
    public final int kind;
    public Object subject;
    public Object source;

    public Channel(int kind) {
        this.kind = kind;
        // Only kind 26 gets subjects; every other kind, kind 12 included, leaves both null.
        switch (kind) {
            case 26:
                this.subject = new Subject();
                this.source = new Subject();
                break;
        }
    }
}
