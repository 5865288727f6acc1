package unnamed;

/**
 * The merged connect streams as a Flow; values pass on as they come, so nothing waits in a buffer.
 */
public final class FlowAdapter extends Flow {
    public final SourceArray source;

    /**
     * bufferSize is not kept, since values pass straight on.
     */
    public FlowAdapter(SourceArray source, int bufferSize) {
        this.source = source;
    }

    @Override
    public void subscribe(Observer2 observer) {
        source.subscribe(observer);
    }
}
