package app.json

/** Command set of a Bluetooth module: plain text commands, or the JSON commands of a PMTB module. */
enum class CommMode {
    DEFAULT_BLE, PMTB_BLE
}
