package app.sync;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Manipulate a stack trace using a number of strategies.
 */
public final class StackTraceTrimmer implements com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions, com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy {

    public int mode;

    public int limit;

    public void addLevelBonus(int level) {
        int b = 0;
        switch (level) {
            case 1:
                b = 100;
                break;
            case 2:
                b = 75;
                break;
            case 3:
                b = 50;
                break;
        }
        this.limit += b;
    }

    public void addBonusIfSet(int flag) {
        if (flag != 0) {
            this.limit += 50;
        }
    }

    public void reduceCount() {
        int i = this.limit;
        this.limit = i > 20 ? i - 20 : 0;
    }

    public StackTraceTrimmer(int mode) {
        this();
        this.mode = mode;
    }

    public StackTraceTrimmer(Object o) {
        this();
        this.mode = 6;
    }

    public StackTraceTrimmer(int seq, int mode) {
        this(2);
        limit = seq;
    }

    public StackTraceTrimmer(int limit, int mode, int ignored) {
        this(mode);
        this.limit = limit;
    }

    @Override
    public int zza(Context context, String str) {
        return limit;
    }

    @Override
    public int zzb(Context context, String str, boolean bl) {
        return 0;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {

        switch (mode) {
            default:
                // Reduce the size of the stack trace by removing repeated subsections of the trace.

                int threshold = this.limit;

                // Map to keep track of the most recent index at which a stack frame was seen
                Map<StackTraceElement, Integer> lastSeen = new HashMap<StackTraceElement, Integer>();

                // Array to save unique stack frames
                StackTraceElement[] uniqueElements = new StackTraceElement[elements.length];
                int uniqueCount = 0;
                int repeatCount = 1;

                for (int i = 0; i < elements.length; i++) {
                    StackTraceElement elem = elements[i];
                    Integer lastIndex = lastSeen.get(elem);
                    boolean sequenceIsRepeated = false;
                    int nextIndex = i;

                    if (lastIndex != null && (i + (i - lastIndex)) <= elements.length) {
                        sequenceIsRepeated = true;
                        for (int j = 0; j < i - lastIndex; j++) {
                            if (!elements[lastIndex + j].equals(elements[i + j])) {
                                sequenceIsRepeated = false;
                                break;
                            }
                        }
                    }

                    if (sequenceIsRepeated) {
                        int repeatedSequenceCount = i - lastIndex;
                        if (repeatCount < threshold) {
                            // Keep the repeated sequence while under the threshold
                            System.arraycopy(elements, i, uniqueElements, uniqueCount, repeatedSequenceCount);
                            uniqueCount += repeatedSequenceCount;
                            repeatCount++;
                        }
                        // Skip ahead
                        nextIndex = i + repeatedSequenceCount - 1;
                    } else {
                        uniqueElements[uniqueCount] = elements[i];
                        uniqueCount++;
                        repeatCount = 1;
                    }
                    lastSeen.put(elem, i);
                    i = nextIndex;
                }
                StackTraceElement[] trimmedElements = new StackTraceElement[uniqueCount];
                System.arraycopy(uniqueElements, 0, trimmedElements, 0, uniqueCount);
                return uniqueCount < elements.length ? trimmedElements : elements;

            case 3:
                // Cap the size of the stack trace to contain only the head and tail elements.

                if (elements.length > limit) {
                    int halfLength = limit / 2;

                    StackTraceElement[] compressedArray = new StackTraceElement[limit];

                    // Copy the first part (head of the stack trace)
                    System.arraycopy(elements, 0, compressedArray, 0, limit - halfLength);

                    // Copy the last part (tail of the stack trace)
                    System.arraycopy(elements, elements.length - halfLength, compressedArray, limit - halfLength, halfLength);

                    return compressedArray;
                }
                // If the array length is within the limit, return the original array
                return elements;

        }
    }

    public StackTraceTrimmer() {
        this.mode = 6;
    }

    public int getScore() {
        switch (mode) {
            case 0:
                // ensure score never negative
                if (this.limit < 0) this.limit = 0;
                return this.limit;
            default:
                return this.limit;
        }
    }
}
