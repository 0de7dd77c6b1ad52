package ui;

/**
 * The screen that owns the Potpurri table's scroll views (PotpurriTableActivity): a SyncScrollView
 * mirrors its scrolling onto the paired view of its owner.
 */
public interface PotpurriTableCallback {
}
