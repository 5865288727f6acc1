package unnamed;

/**
 * Kind 1 marks the operation's connection CONNECTED and gives its stored BluetoothGatt.
 */
public final class ConnectTask implements Source {
    public final int kind;
    public final ConnectOperation operation;

    public ConnectTask(int kind, ConnectOperation operation) {
        this.kind = kind;
        this.operation = operation;
    }

    @Override
    public Object get() {
        // The state is reported before the gatt is read; it may still be null if connectGatt has
        // not returned.
        operation.holder.callback.accept(ConnectionState.CONNECTED);
        return operation.bleAdapter.reference.get();
    }
}
