package app.json

/** How a WiFi module is reached: TCP on its own AP, UDP on the router's network, or its web page (HTTP). */
enum class ConnectionState {
    DEFAULT_TCP, INV_UDP, INV_HTTP
}
