// Stand-in for an optimiser-named class of firebase-firestore merged into SubscriptionDispatchTask (last case) (not served here): only the members that code uses. The settings.
package ra;

public class r_2 {
}
