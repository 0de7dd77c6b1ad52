// Stand-in for a class of play-services-measurement (Firebase Analytics) merged into the app's listeners under an invented name (not served here): only the members that code uses. The loggers of each level.
package measurement;

public class EventSet {
    public EventLogger eventOne, eventTwoA, eventTwoB, eventTwoC, eventThree, eventFourA, eventFourB, eventFourC, eventDefault;
}
