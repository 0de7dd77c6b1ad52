// Stand-in for an optimiser-named class of firebase-firestore merged into SubscriptionDispatchTask (last case) (not served here): only the members that code uses. The signed-in user.
package sa;

public class f_2 {
}
