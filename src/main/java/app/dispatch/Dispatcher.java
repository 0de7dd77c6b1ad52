/*
 * Adapts one object to many callback interfaces (JSON reading, encoding, cursor reads, task
 * continuations, upload progress, component factories), and each method picks its behaviour by
 * switching on the kind fixed at construction. No other state is kept, so the kind is the only
 * link between the methods. Each branch casts its input to the type it expects, so a caller must
 * build the instance with the kind that matches both the method it calls and the object it passes.
 */
package app.dispatch;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.appcompat.widget.m4_2;

import audio.AudioPlayAdapter;
import audio.ResultMapper;
import audio.ValueConverter;

import app.billing.CallbackHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.firebase.storage.k_2;
import com.google.firebase.storage.o_2;
import com.google.firebase.storage.p_2;

import components.InstanceFactory;

import download.AudioDownloadTask;

import encoding.JsonReportEncoder;

import errors.ErrorCode;
import errors.StoreException;

import events.EventDefaults;
import events.EventEncoders;

import executors.LangDbUtils;

import input.ClickHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Set;

import app.callbacks.CompletionListener;

import model.ValueSource;

import app.text.QueryBuilder;

import reports.PlayerErrorListener;
import reports.ReportPayload;

import rpc.StatusError;
import rpc.StatusFailure;

import scheduling.DelayedRunnable;

import signals.Signal;

import store.LanguageSelectionStore;

import subscriptions.SubscriptionHelper;

import app.util.StringUtils;

import transform.ObjectTransformer;

import util.AppUtils;

import versions.AckCallback;
import versions.VersionEntry;
import versions.VersionPublisher;

public final class Dispatcher implements JsonValueReader, ObjectTransformer, Continuation, ResultMapper, ValueConverter, SuccessContinuation, o_2, InstanceFactory {
    /**
     * The same number means different things in different methods: 3 encodes a report in apply but
     * returns an executor in createComponents.
     */
    public final int kind;

    public Dispatcher(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
        case 3: {
            ReportPayload report = (ReportPayload) obj;
            JsonReportEncoder encoder = ReportJsonCodec.ENCODER;
            StringWriter writer = new StringWriter();
            try {
                encoder.encode(report, writer);
            } catch (IOException e) {
                // in-memory output does not fail
            }
            // The JSON text becomes UTF-8 bytes only after encoding finishes, so the result holds
            // the complete document.
            return writer.toString().getBytes(Charset.forName("UTF-8"));
        }
        case 6:
            return ((ValueSource) obj).value();
        // The first column of the cursor's current row is read as a long, so the cursor must
        // already sit on a row.
        case 9:
        case 12:
            return Long.valueOf(((Cursor) obj).getLong(0));
        case 10:
        // Kinds 10 and 11 give the same value as 9 and 12.
        case 11: {
            int delay = DelayedRunnable.DEFAULT_DELAY;
            return Long.valueOf(((Cursor) obj).getLong(0));
        }
        case 16: {
            // Unlike kind 3, this encoder writes bytes straight into the stream, and its buffer is
            // returned as it is.
            AppUtils event = (AppUtils) obj;
            PlayerErrorListener encoder = EventEncoders.ENCODER;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                encoder.encode(event, stream);
            } catch (IOException e) {
                // in-memory output does not fail
            }
            return stream.toByteArray();
        }
        default:
            // Every kind not listed above lands here, so passing anything but a ClickHandler fails
            // with a ClassCastException.
            return ((ClickHandler) obj).handle();
        }
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            // Kind 0 builds a LanguageSelectionStore field by field, and every other kind hands
            // the reader to ReportJsonCodec.parse.
            case 0: {
                LanguageSelectionStore builder = new LanguageSelectionStore(11);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // Unknown names are skipped, so extra fields are tolerated, and a repeated
                    // name overwrites the earlier value.
                    switch (name) {
                        case "name": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = value;
                            continue;
                        }
                        case "size":
                            builder.size = jsonReader.nextLong();
                            continue;
                        case "uuid": {
                            // Flag 2 is Base64.NO_WRAP; malformed input makes decode throw
                            // IllegalArgumentException.
                            byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.uuid = new String(bytes, ReportPayload.CHARSET);
                            continue;
                        }
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                // endObject must follow the loop to consume the closing brace before build runs,
                // leaving the reader just after this object.
                jsonReader.endObject();
                return builder.build();
            }
            case 1:
                return ReportJsonCodec.parse(jsonReader);
            default:
                return ReportJsonCodec.parse(jsonReader);
        }
    }

    @Override
    public void consume(Signal signal) {
        String str = String.valueOf(signal);
    }

    @Override
    public void c(Object obj, k_2 update) {
        switch (this.kind) {
            case 19:
                CallbackHolder callbackHolder = (CallbackHolder) obj;
                callbackHolder.getClass();
                p_2 progress = (p_2) update;
                // This is b as a percentage of c.m: b = 50 and c.m = 200 give 25.0, which the cast
                // truncates to 25. A zero c.m gives an infinite or NaN double, which the cast
                // turns into Integer.MAX_VALUE or 0.
                double d = progress.b * 100.0 / progress.c.m;
                CompletionListener completionListener = callbackHolder.callback;
                // Without a listener the progress value is dropped.
                if (completionListener != null) {
                    completionListener.setProgress((int) d);
                }
                return;
            default:
                // If fail returns instead of throwing, throw null raises a NullPointerException,
                // so this branch never returns normally.
                StringUtils.fail(obj);
                throw null;
        }
    }

    @Override
    public Object createComponents(m4_2 container) {
        // Kinds 0 to 9 each map to one registrar or executor lookup, and 10 builds a
        // VersionPublisher.
        int i = this.kind;
        if (i == 0) {
            return AbtRegistrar.a(container);
        }
        if (i == 1) {
            return ExecutorsRegistrar.a.get();
        }
        if (i == 2) {
            return ExecutorsRegistrar.c.get();
        }
        if (i == 3) {
            return ExecutorsRegistrar.b.get();
        }
        if (i == 4) {
            Object executorsLazy = ExecutorsRegistrar.a;
            return LangDbUtils.INSTANCE;
        }
        if (i == 5) {
            return TransportRegistrar.a(container);
        }
        if (i == 6) {
            return FirestoreRegistrar.a(container);
        }
        if (i == 7) {
            return FirebaseInstallationsRegistrar.a(container);
        }
        if (i == 8) {
            return FirebaseMessagingRegistrar.a(container);
        }
        if (i == 9) {
            return FirebasePerfRegistrar.a(container);
        }
        if (i != 10) {
            // Any kind outside 0 to 10, including negatives, falls through to the sessions
            // factory.
            return FirebaseSessionsRegistrar.a(container);
        }
        // Every VersionEntry registered in the container is gathered into the set that the
        // publisher receives.
        Set versions = container.j(VersionEntry.class);
        // lazily created shared instance, double-checked
        AckCallback ackCallback = AckCallback.instance;
        if (ackCallback == null) {
            synchronized (AckCallback.class) {
                // Reading the field again under the lock stops two threads that both saw null from
                // creating separate instances.
                ackCallback = AckCallback.instance;
                if (ackCallback == null) {
                    ackCallback = new AckCallback(0);
                    AckCallback.instance = ackCallback;
                }
            }
        }
        return new VersionPublisher(versions, ackCallback);
    }

    @Override
    public Task then(Object obj) {
        AudioDownloadTask downloadTask = (AudioDownloadTask) obj;
        return Tasks.forResult(null);
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 8:
                // getResult throws if the upstream task failed, so only a completed lookup reaches
                // the existence check.
                SubscriptionHelper subscriptionHelper = (SubscriptionHelper) task.getResult();
                boolean e = subscriptionHelper.exists();
                if (!e) {
                    // A missing document yields null only when QueryBuilder.matches accepts the
                    // state with 3; otherwise the read is reported as an UNAVAILABLE
                    // StoreException.
                    if (!QueryBuilder.matches(subscriptionHelper.state, 3)) {
                        throw new StoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", ErrorCode.UNAVAILABLE);
                    }
                    subscriptionHelper = null;
                }
                return subscriptionHelper;
            case 13:
                Dispatcher dispatcher = AudioPlayAdapter.DISPATCHER;
                // On success the task's result passes through unchanged.
                if (task.isSuccessful()) {
                    return (Void) task.getResult();
                }
                Exception exception = task.getException();
                // Both status exception types are turned into exceptions by the same
                // AudioPlayAdapter.toException, so callers see one family of errors.
                if (exception instanceof StatusFailure) {
                    exception = AudioPlayAdapter.toException(((StatusFailure) exception).status);
                } else if (exception instanceof StatusError) {
                    exception = AudioPlayAdapter.toException(((StatusError) exception).status);
                }
                // A StoreException, whether original or converted, is rethrown as it is. Anything
                // else is wrapped with UNKNOWN and keeps its message and cause.
                if (exception instanceof StoreException) {
                    throw exception;
                }
                throw new StoreException(exception.getMessage(), ErrorCode.UNKNOWN, exception);
            case 14:
                // Kinds 14 and the default never look at the task and return fixed numbers, 403
                // and -1 respectively.
                Object defaults = EventDefaults.INSTANCE;
                return 403;
            default:
                defaults = EventDefaults.INSTANCE;
                return -1;
        }
    }
}
