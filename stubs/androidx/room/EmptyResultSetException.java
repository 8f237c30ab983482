// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2 (the registry does not serve
// that artifact): thrown by Room-generated code when a Single query finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
