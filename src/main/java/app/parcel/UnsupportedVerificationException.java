/*
 * Checked failure for an unsupported user verification requirement, naming it in the message.
 */
package app.parcel;

public final class UnsupportedVerificationException extends Exception {
    public UnsupportedVerificationException(String verification) {
        super(String.format("User verification requirement %s not supported", verification));
    }
}
