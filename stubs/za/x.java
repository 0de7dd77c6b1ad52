// Stand-in for an optimiser-named enum of firebase-firestore (a stream's state) merged into GameTaskRunnable (not served here): only the members that code uses.
package za;

public enum x {
    Initial
}
