/*
 * Holds int IDs 2131820544 to 2131820546 for three plurals resources, in a range above every
 * mipmap ID.
 */
package com.brirafen.solar;

public final class R$plurals {

    private R$plurals() {
    }

    public static int exo_controls_fastforward_by_amount_description = 2131820544;

    public static int exo_controls_rewind_by_amount_description = 2131820545;

    public static int mtrl_badge_content_description = 2131820546;
}
