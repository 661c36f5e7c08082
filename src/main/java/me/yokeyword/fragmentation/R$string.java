/*
 * Holds two constant integer ids for string resources; the private constructor blocks
 * instantiation.
 */
package me.yokeyword.fragmentation;

public final class R$string {
    private R$string() {
    }

    public static final int fragmentation_stack_help = 2131755170;

    public static final int fragmentation_stack_view = 2131755171;
}
