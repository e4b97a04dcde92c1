/*
 * Holds int IDs 2132148224 to 2132148227 for four XML resources, one per field in name order.
 */
package com.brirafen.solar;

public final class R$xml {

    private R$xml() {
    }

    public static int file_paths = 2132148224;

    public static int network_security_config = 2132148225;

    public static int provider_paths = 2132148226;

    public static int ps_file_paths = 2132148227;
}
