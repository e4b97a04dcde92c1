package app.json

/** Which link CommManager uses to reach the device. */
enum class ConnectionType {
    CONN_TYPE_BLUETOOTH, CONN_TYPE_TCP
}
