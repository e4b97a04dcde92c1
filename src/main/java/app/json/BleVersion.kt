package app.json

/** What the local connection is opened for: WiFi provisioning, a Bluetooth firmware upgrade, or plain connection. */
enum class BleVersion {
    NET_CONFIG_ACTION, BLE_VERSION_UPPER, CONNECTION_ACTION
}
