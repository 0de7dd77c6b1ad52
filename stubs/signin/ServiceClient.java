// Stand-in for a class of play-services-base merged into MultiAction under an invented name (not served here): a service client.
package signin;

public class ServiceClient extends com.google.android.gms.common.internal.f_2 {
}
