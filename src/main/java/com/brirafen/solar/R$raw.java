/*
 * Int IDs for two raw resources, counting up from 2131886080.
 */
package com.brirafen.solar;

public final class R$raw {

    private R$raw() {
    }

    public static int ps_click_music = 2131886080;

    public static int scan = 2131886081;
}
