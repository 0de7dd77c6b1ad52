/*
 * Rebuilds thirty different object types from a Parcel through one Parcelable.Creator, with the
 * int passed to the constructor choosing which type an instance handles. createFromParcel and
 * newArray switch on that same index, so for each index the object one builds must fit the array
 * the other creates. Most branches decode a tagged layout: read the end offset of the object's
 * data, then loop over field headers, dispatch on the low 16 bits as a field id, and skip ids the
 * branch doesn't know. After the loop they check the end and pass the collected locals to a
 * constructor. A few branches instead read fixed positional values or hand the parcel to a
 * constructor, and the two static writers at the bottom produce the tagged layout that the index
 * 10 and index 11 branches read back.
 */
package parcel.creator;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.common.internal.d0_2;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.material.datepicker.b_2;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.p_2;
import com.google.android.material.timepicker.g_2;

import java.util.ArrayList;

import account.AuthIdentity;
import account.AuthProviders;
import account.AuthSession;
import account.AuthSignInResult;
import account.DialogCancelListener;
import account.FirebaseUser;
import account.ScrambleGameActivity;

import auth.AuthCredential;
import auth.DbHelper;
import auth.GameScreen;

import connection.ConnectionStatus;

import reader.ParcelHelper;

import records.ItemRecord;
import records.ListSyncCompleteListener;
import records.SettingsRecord;
import records.SyncEntry;
import records.TouchListener;

import review.ReviewInfo;
import review.ReviewInfoData;

import saved.ParcelRecord;

import session.ActionGroup;
import session.HostFragment;
import session.SessionRequest;
import session.SessionResponse;

import state.ParcelState;

import writer.BillingResponseFactory;

/**
 * Implements the raw Creator type, so both methods return Object and the caller must cast the
 * result to the class that matches typeIndex.
 */
public final class LanguageItem implements Parcelable.Creator {
    /**
     * Fixed at construction and never changed. Values 0 to 28 each select a named case in both
     * switches, and every other value, 29 included, falls to the default branch that handles
     * AuthSignInResult.
     */
    public final int typeIndex;

    /**
     * No range check is made here, so an index outside 0 to 28 doesn't fail; it quietly selects
     * the AuthSignInResult branch in both methods.
     */
    public LanguageItem(int index) {
        this.typeIndex = index;
    }

    @Override
    public final Object[] newArray(int size) {
        // Each case creates an empty array with size slots whose element type matches the class
        // the reading branch at the same number builds. For example, typeIndex 11 gives an
        // ItemRecord[size], and the reader for 11 returns an ItemRecord. Adding a type means
        // adding a case at the same number to both switches.
        switch (this.typeIndex) {
            case 0: return new BindingBase[size];
            case 1: return new ChannelInfo[size];
            case 2: return new DataPacket[size];
            case 3: return new StringCodec[size];
            case 4: return new SubscriptionHelper[size];
            case 5: return new RegisterRequestParams[size];
            case 6: return new AudioDownloadTask[size];
            case 7: return new SignRequestParams[size];
            case 8: return new SyncEntry[size];
            case 9: return new TouchListener[size];
            case 10: return new ListSyncCompleteListener[size];
            case 11: return new ItemRecord[size];
            case 12: return new SettingsRecord[size];
            case 13: return new HostFragment[size];
            case 14: return new ActionGroup[size];
            case 15: return new SessionRequest[size];
            case 16: return new SessionResponse[size];
            case 17: return new ParcelState[size];
            case 18: return new c_2[size];
            case 19: return new d_2[size];
            case 20: return new p_2[size];
            case 21: return new g_2[size];
            case 22: return new ReviewInfo[size];
            case 23: return new ParcelRecord[size];
            case 24: return new ScrambleGameActivity[size];
            case 25: return new AuthSession[size];
            case 26: return new AuthIdentity[size];
            case 27: return new AuthProviders[size];
            case 28: return new DialogCancelListener[size];
            // Catches 29 and every out-of-range index, mirroring the default branch of
            // createFromParcel so the two methods stay paired.
            default: return new AuthSignInResult[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Starts reading at the parcel's current position. Each branch reads only its own object's
        // data, so the position ends up past this object and the caller can go on reading whatever
        // follows.
        switch (this.typeIndex) {
            case 0: {
                // The parcel holds only an int code, not an ordinal or a name. Constants can
                // therefore be reordered without changing how a given parcel decodes, as long as
                // each constant keeps its code.
                int code = parcel.readInt();
                try {
                    Parcelable.Creator<ChannelInfo> creator = ChannelInfo.CREATOR;
                    // Looks up the constant whose code matches the parcelled value.
                    BindingBase[] values = BindingBase.values();
                    // Linear scan over every constant. The first constant whose code equals the
                    // read value is returned, so if two constants shared a code, the earlier one
                    // would always win.
                    for (int index = 0; index < values.length; index++) {
                        BindingBase value = values[index];
                        if (code == value.code) {
                            return value;
                        }
                    }
                    // A code that matches no constant reaches this throw. The checked exception is
                    // caught just below and rethrown as a RuntimeException, because
                    // createFromParcel declares no checked exceptions.
                    throw new UnknownCodeException(code);
                } catch (UnknownCodeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                // readHeader returns the offset at which this object's fields end. The loop below
                // keeps reading field headers while the position is below that offset.
                int end = ParcelHelper.readHeader(parcel);
                String first = null;
                String second = null;
                int number = 0;
                // Fields may arrive in any order, and each one overwrites its local, so for a
                // repeated id the last value wins. An id that never appears leaves its local at
                // the starting value, here null or 0.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header as the field id.
                    // For a header of 0x00100003 the switch sees 3 and reads a string, while the
                    // full header is still handed to the read helper.
                    switch ((char) header) {
                        case 2:
                            number = ParcelHelper.readInt(header, parcel);
                            break;
                        case 3:
                            first = ParcelHelper.readString(header, parcel);
                            break;
                        case 4:
                            second = ParcelHelper.readString(header, parcel);
                            break;
                        default:
                            // Ids this branch doesn't handle are passed to skipUnknown with their
                            // full header instead of ending the decode, so a parcel that carries
                            // extra fields still yields an object.
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                // Runs once the loop has stopped and before the constructor is called, using the
                // same end offset that readHeader returned at the start.
                ParcelHelper.checkEnd(end, parcel);
                // The constructor takes number, first, second, while the ids are 2 for number, 3
                // for first and 4 for second. Id 1 isn't read here and would go to skipUnknown.
                return new ChannelInfo(number, first, second);
            }
            case 2: {
                int end = ParcelHelper.readHeader(parcel);
                // Ids 1 to 4 map to number, bytes, text and the transport list. The constructor at
                // the end takes them as number, text, transports, bytes, so the two orders must be
                // kept apart when fields are added.
                ArrayList transports = null;
                String text = null;
                byte[] bytes = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number = ParcelHelper.readInt(header, parcel);
                            break;
                        case 2:
                            bytes = ParcelHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            text = ParcelHelper.readString(header, parcel);
                            break;
                        case 4:
                            // Each list element is rebuilt through Transport.CREATOR. With no id 4
                            // present, the DataPacket receives a null list rather than an empty
                            // one.
                            transports = ParcelHelper.readTypedList(parcel, header, Transport.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new DataPacket(number, text, transports, bytes);
            }
            case 3:
                try {
                    // The whole object is a single string handed to StringCodec.decode. If decode
                    // raises AppUtils, it is wrapped in a RuntimeException, the same way the
                    // unknown-code failure in case 0 is.
                    return StringCodec.decode(parcel.readString());
                } catch (AppUtils e) {
                    throw new RuntimeException(e);
                }
            case 4: {
                // Ids 1 to 4 map to number, first, bytes, second, but the constructor takes first,
                // second, number, bytes. A missing id leaves null for the references and 0 for
                // number.
                int end = ParcelHelper.readHeader(parcel);
                int number = 0;
                String first = null;
                String second = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number = ParcelHelper.readInt(header, parcel);
                            break;
                        case 2:
                            first = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            bytes = ParcelHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            second = ParcelHelper.readString(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new SubscriptionHelper(first, second, number, bytes);
            }
            case 5: {
                int end = ParcelHelper.readHeader(parcel);
                // num and d are boxed, so an absent id 2 or 3 reaches the constructor as null
                // instead of 0 or 0.0. All seven fields use ids 2 to 8 in constructor order.
                Integer num = null;
                Double d = null;
                Uri uri = null;
                ArrayList helpers = null;
                ArrayList tasks = null;
                ChannelInfo channelInfo = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            num = ParcelHelper.readInteger(header, parcel);
                            break;
                        case 3:
                            d = ParcelHelper.readDouble(header, parcel);
                            break;
                        case 4:
                            uri = (Uri) ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            // Id 5 holds SubscriptionHelper elements and id 6 holds
                            // AudioDownloadTask elements, each rebuilt through that class's
                            // CREATOR. Decoding one request therefore reads nested objects with
                            // their own headers.
                            helpers = ParcelHelper.readTypedList(parcel, header, SubscriptionHelper.CREATOR);
                            break;
                        case 6:
                            tasks = ParcelHelper.readTypedList(parcel, header, AudioDownloadTask.CREATOR);
                            break;
                        case 7:
                            channelInfo = (ChannelInfo) ParcelHelper.readParcelable(parcel, header, ChannelInfo.CREATOR);
                            break;
                        case 8:
                            text = ParcelHelper.readString(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new RegisterRequestParams(num, d, uri, helpers, tasks, channelInfo, text);
            }
            case 6: {
                int end = ParcelHelper.readHeader(parcel);
                DataPacket dataPacket = null;
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // The nested DataPacket is decoded through DataPacket.CREATOR, which
                            // may read its own Transport list, so one task can contain several
                            // levels of tagged data.
                            dataPacket = (DataPacket) ParcelHelper.readParcelable(parcel, header, DataPacket.CREATOR);
                            break;
                        case 3:
                            first = ParcelHelper.readString(header, parcel);
                            break;
                        case 4:
                            second = ParcelHelper.readString(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new AudioDownloadTask(dataPacket, first, second);
            }
            case 7: {
                int end = ParcelHelper.readHeader(parcel);
                // Uses the same ids and local types as the index 5 branch except at id 5, which
                // here is a byte array instead of a SubscriptionHelper list, so the two layouts
                // differ only in that field.
                Integer num = null;
                Double d = null;
                Uri uri = null;
                byte[] bytes = null;
                ArrayList tasks = null;
                ChannelInfo channelInfo = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            num = ParcelHelper.readInteger(header, parcel);
                            break;
                        case 3:
                            d = ParcelHelper.readDouble(header, parcel);
                            break;
                        case 4:
                            uri = (Uri) ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            bytes = ParcelHelper.readByteArray(header, parcel);
                            break;
                        case 6:
                            tasks = ParcelHelper.readTypedList(parcel, header, AudioDownloadTask.CREATOR);
                            break;
                        case 7:
                            channelInfo = (ChannelInfo) ParcelHelper.readParcelable(parcel, header, ChannelInfo.CREATOR);
                            break;
                        case 8:
                            text = ParcelHelper.readString(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new SignRequestParams(num, d, uri, bytes, tasks, channelInfo, text);
            }
            case 8: {
                // Reads eleven fields at ids 2 to 12, and the constructor arguments follow those
                // ids in ascending order. The three long locals default to 0, the boolean to
                // false, and the strings, ItemRecord and listeners to null when their ids are
                // missing.
                int end = ParcelHelper.readHeader(parcel);
                long firstTime = 0L;
                long secondTime = 0L;
                long thirdTime = 0L;
                boolean flag = false;
                ItemRecord itemRecord = null;
                String first = null;
                String second = null;
                String third = null;
                ListSyncCompleteListener firstListener = null;
                ListSyncCompleteListener secondListener = null;
                ListSyncCompleteListener thirdListener = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            first = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            second = ParcelHelper.readString(header, parcel);
                            break;
                        case 4:
                            // The nested ItemRecord is decoded through ItemRecord.CREATOR and may
                            // still be null if id 4 is absent.
                            itemRecord = (ItemRecord) ParcelHelper.readParcelable(parcel, header, ItemRecord.CREATOR);
                            break;
                        case 5:
                            firstTime = ParcelHelper.readLong(header, parcel);
                            break;
                        case 6:
                            flag = ParcelHelper.readBoolean(header, parcel);
                            break;
                        case 7:
                            third = ParcelHelper.readString(header, parcel);
                            break;
                        case 8:
                            // Ids 8, 10 and 12 each decode a ListSyncCompleteListener through that
                            // class's CREATOR, interleaved with the longs at ids 9 and 11.
                            firstListener = (ListSyncCompleteListener) ParcelHelper.readParcelable(parcel, header, ListSyncCompleteListener.CREATOR);
                            break;
                        case 9:
                            secondTime = ParcelHelper.readLong(header, parcel);
                            break;
                        case 10:
                            secondListener = (ListSyncCompleteListener) ParcelHelper.readParcelable(parcel, header, ListSyncCompleteListener.CREATOR);
                            break;
                        case 11:
                            thirdTime = ParcelHelper.readLong(header, parcel);
                            break;
                        case 12:
                            thirdListener = (ListSyncCompleteListener) ParcelHelper.readParcelable(parcel, header, ListSyncCompleteListener.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new SyncEntry(first, second, itemRecord, firstTime, flag, third, firstListener, secondTime, secondListener, thirdTime, thirdListener);
            }
            case 9: {
                int end = ParcelHelper.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 is read. Every other id is skipped, and without id 2 the
                    // TouchListener receives a null Bundle.
                    if ((char) header != 2) {
                        ParcelHelper.skipUnknown(header, parcel);
                    } else {
                        bundle = ParcelHelper.readBundle(header, parcel);
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new TouchListener(bundle);
            }
            case 10: {
                int end = ParcelHelper.readHeader(parcel);
                // Reads ids 2 to 5 as name, touch, label and time, which are the ids writeEntry
                // writes for the same four values, so the reader and the writer must change
                // together.
                String name = null;
                TouchListener touch = null;
                String label = null;
                long time = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            touch = (TouchListener) ParcelHelper.readParcelable(parcel, header, TouchListener.CREATOR);
                            break;
                        case 4:
                            label = ParcelHelper.readString(header, parcel);
                            break;
                        case 5:
                            time = ParcelHelper.readLong(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new ListSyncCompleteListener(name, touch, label, time);
            }
            case 11: {
                int end = ParcelHelper.readHeader(parcel);
                // id and timestamp are primitives and become 0 when absent. duration, value and
                // rating are boxed and stay null, so only those three can be told apart from a
                // written zero.
                int id = 0;
                String title = null;
                Long duration = null;
                Float value = null;
                String artist = null;
                String album = null;
                Double rating = null;
                long timestamp = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = ParcelHelper.readInt(header, parcel);
                            break;
                        case 2:
                            title = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            timestamp = ParcelHelper.readLong(header, parcel);
                            break;
                        case 4:
                            duration = ParcelHelper.readLongObject(header, parcel);
                            break;
                        case 5:
                            // A zero field size means the float was written as null.
                            int size = ParcelHelper.readFieldSize(header, parcel);
                            if (size == 0) {
                                value = null;
                                break;
                            } else {
                                // The nonzero size is checked against 4, the byte width of a
                                // float, before readFloat consumes those four bytes.
                                ParcelHelper.checkFieldSize(parcel, size, 4);
                                value = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            artist = ParcelHelper.readString(header, parcel);
                            break;
                        case 7:
                            album = ParcelHelper.readString(header, parcel);
                            break;
                        case 8:
                            rating = ParcelHelper.readDouble(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                // The constructor order is id, title, timestamp, duration, value, artist, album,
                // rating, which matches ids 1 to 8 in turn.
                return new ItemRecord(id, title, timestamp, duration, value, artist, album, rating);
            }
            case 12: {
                int end = ParcelHelper.readHeader(parcel);
                // Each local is named after the field id it holds, so fieldN comes from id N. Ids
                // 1, 17 and 20 aren't read and fall through to skipUnknown.
                String field25 = "";
                String field26 = "";
                long field6 = 0L;
                long field7 = 0L;
                long field13 = 0L;
                long field14 = 0L;
                long field22 = 0L;
                long field29 = 0L;
                // Defaults differ by field. Ids 25 and 26 start as empty strings rather than null,
                // ids 9 and 16 start true, and id 11 starts at -2147483648, the value of
                // Integer.MIN_VALUE widened to long. A parcel lacking these ids yields those
                // values, not null, false or 0.
                long field11 = -2147483648L;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                // field21 is a Boolean, so a missing id 21 stays null, unlike the primitive
                // booleans, which become false or true.
                Boolean field21 = null;
                ArrayList field23 = null;
                String field24 = null;
                String field27 = null;
                boolean field9 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                boolean field28 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelHelper.readString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelHelper.readString(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelHelper.readString(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelHelper.readLong(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelHelper.readLong(header, parcel);
                            break;
                        case 8:
                            field8 = ParcelHelper.readString(header, parcel);
                            break;
                        case 9:
                            field9 = ParcelHelper.readBoolean(header, parcel);
                            break;
                        case 10:
                            field10 = ParcelHelper.readBoolean(header, parcel);
                            break;
                        case 11:
                            field11 = ParcelHelper.readLong(header, parcel);
                            break;
                        case 12:
                            field12 = ParcelHelper.readString(header, parcel);
                            break;
                        case 13:
                            field13 = ParcelHelper.readLong(header, parcel);
                            break;
                        case 14:
                            field14 = ParcelHelper.readLong(header, parcel);
                            break;
                        case 15:
                            field15 = ParcelHelper.readInt(header, parcel);
                            break;
                        case 16:
                            field16 = ParcelHelper.readBoolean(header, parcel);
                            break;
                        case 18:
                            field18 = ParcelHelper.readBoolean(header, parcel);
                            break;
                        case 19:
                            field19 = ParcelHelper.readString(header, parcel);
                            break;
                        case 21:
                            field21 = ParcelHelper.readBooleanObject(header, parcel);
                            break;
                        case 22:
                            field22 = ParcelHelper.readLong(header, parcel);
                            break;
                        case 23:
                            field23 = ParcelHelper.readStringList(header, parcel);
                            break;
                        case 24:
                            field24 = ParcelHelper.readString(header, parcel);
                            break;
                        case 25:
                            field25 = ParcelHelper.readString(header, parcel);
                            break;
                        case 26:
                            field26 = ParcelHelper.readString(header, parcel);
                            break;
                        case 27:
                            field27 = ParcelHelper.readString(header, parcel);
                            break;
                        case 28:
                            field28 = ParcelHelper.readBoolean(header, parcel);
                            break;
                        case 29:
                            field29 = ParcelHelper.readLong(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                // The constructor takes 26 values in ascending id order, skipping the unread ids
                // 1, 17 and 20. A new field has to be inserted at the matching position both here
                // and in the switch.
                return new SettingsRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29);
            }
            case 13: {
                // Ids 1 and 2 are ints, and id 3 is an Intent decoded through Intent.CREATOR. The
                // constructor arguments follow the ids, and a missing Intent stays null.
                int end = ParcelHelper.readHeader(parcel);
                int first = 0;
                int second = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelHelper.readInt(header, parcel);
                            break;
                        case 2:
                            second = ParcelHelper.readInt(header, parcel);
                            break;
                        case 3:
                            intent = (Intent) ParcelHelper.readParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new HostFragment(first, second, intent);
            }
            case 14: {
                int end = ParcelHelper.readHeader(parcel);
                // Id 1 is the string list and id 2 the text, but the constructor takes the text
                // first.
                ArrayList strings = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            strings = ParcelHelper.readStringList(header, parcel);
                            break;
                        case 2:
                            text = ParcelHelper.readString(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new ActionGroup(text, strings);
            }
            case 15: {
                int end = ParcelHelper.readHeader(parcel);
                int number = 0;
                // Id 1 is an int and id 2 is decoded through c0_2.CREATOR. Each is passed to the
                // constructor as read, with 0 or null when absent.
                c0_2 request = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number = ParcelHelper.readInt(header, parcel);
                            break;
                        case 2:
                            request = (c0_2) ParcelHelper.readParcelable(parcel, header, c0_2.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new SessionRequest(number, request);
            }
            case 16: {
                int end = ParcelHelper.readHeader(parcel);
                int number = 0;
                // The ConnectionStatus comes from id 2 and the d0_2 value from id 3, and either
                // stays null if its id is missing. The int at id 1 defaults to 0.
                ConnectionStatus status = null;
                d0_2 response = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number = ParcelHelper.readInt(header, parcel);
                            break;
                        case 2:
                            status = (ConnectionStatus) ParcelHelper.readParcelable(parcel, header, ConnectionStatus.CREATOR);
                            break;
                        case 3:
                            response = (d0_2) ParcelHelper.readParcelable(parcel, header, d0_2.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new SessionResponse(number, status, response);
            }
            case 17:
                // The ParcelState constructor reads the parcel itself, so its layout is defined
                // there and this branch only passes the parcel along.
                return new ParcelState(parcel);
            case 18: {
                // A positional layout with no header or field ids. Three p_2 values, one b_2 and
                // an int are read in exactly the order they were written, each parcelable resolved
                // with its class's loader.
                p_2 first = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                p_2 second = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                p_2 third = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                b_2 extra = (b_2) parcel.readParcelable(b_2.class.getClassLoader());
                int number = parcel.readInt();
                // The reading order is first, second, third, extra, number, but the constructor
                // takes first, second, extra, third, number, so third and extra swap places
                // between the parcel and the call.
                return new c_2(first, second, extra, third, number);
            }
            case 19:
                // A single long read by position, with no header or field id around it.
                return new d_2(parcel.readLong());
            case 20:
                // Java evaluates arguments left to right, so the first int in the parcel becomes
                // the first argument to p_2.a and the next int the second. Reading both inline
                // relies on that order.
                return p_2.a(parcel.readInt(), parcel.readInt());
            case 21:
                // The g_2 constructor reads its own data from the parcel, so its layout lives
                // there.
                return new g_2(parcel);
            case 22: {
                // The PendingIntent is resolved with ReviewInfo's class loader, then one int
                // follows. Any nonzero int, not only 1, decodes as true.
                PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader());
                return new ReviewInfoData(pendingIntent, parcel.readInt() != 0);
            }
            case 23:
                // The ParcelRecord constructor consumes its own fields from the parcel.
                return new ParcelRecord(parcel);
            case 24: {
                int end = ParcelHelper.readHeader(parcel);
                // Two longs at ids 1 and 2, both 0 when absent. The locals are declared in the
                // opposite order, but they are passed in id order.
                long second = 0L;
                long first = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelHelper.readLong(header, parcel);
                            break;
                        case 2:
                            second = ParcelHelper.readLong(header, parcel);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new ScrambleGameActivity(first, second);
            }
            case 25: {
                int end = ParcelHelper.readHeader(parcel);
                // Six fields at ids 1 to 6 in constructor order. The two lists use the GameScreen
                // and DbHelper creators, the other four are a nested AuthIdentity, a string, an
                // AuthCredential and a FirebaseUser, and each stays null when absent.
                ArrayList screens = null;
                AuthIdentity authIdentity = null;
                String text = null;
                AuthCredential authCredential = null;
                FirebaseUser firebaseUser = null;
                ArrayList helpers = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            screens = ParcelHelper.readTypedList(parcel, header, GameScreen.CREATOR);
                            break;
                        case 2:
                            authIdentity = (AuthIdentity) ParcelHelper.readParcelable(parcel, header, AuthIdentity.CREATOR);
                            break;
                        case 3:
                            text = ParcelHelper.readString(header, parcel);
                            break;
                        case 4:
                            authCredential = (AuthCredential) ParcelHelper.readParcelable(parcel, header, AuthCredential.CREATOR);
                            break;
                        case 5:
                            firebaseUser = (FirebaseUser) ParcelHelper.readParcelable(parcel, header, FirebaseUser.CREATOR);
                            break;
                        case 6:
                            helpers = ParcelHelper.readTypedList(parcel, header, DbHelper.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new AuthSession(screens, authIdentity, text, authCredential, firebaseUser, helpers);
            }
            case 26: {
                int end = ParcelHelper.readHeader(parcel);
                // Ids 3 and 4 are the same GameScreen and DbHelper lists that the AuthSession and
                // AuthProviders branches read. Here they come after two strings and before a
                // FirebaseUser at id 5.
                String first = null;
                String second = null;
                ArrayList screens = null;
                ArrayList helpers = null;
                FirebaseUser firebaseUser = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelHelper.readString(header, parcel);
                            break;
                        case 2:
                            second = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            screens = ParcelHelper.readTypedList(parcel, header, GameScreen.CREATOR);
                            break;
                        case 4:
                            helpers = ParcelHelper.readTypedList(parcel, header, DbHelper.CREATOR);
                            break;
                        case 5:
                            firebaseUser = (FirebaseUser) ParcelHelper.readParcelable(parcel, header, FirebaseUser.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new AuthIdentity(first, second, screens, helpers, firebaseUser);
            }
            case 27: {
                int end = ParcelHelper.readHeader(parcel);
                // Only the two lists, at ids 1 and 2. If neither is present, both constructor
                // arguments are null.
                ArrayList screens = null;
                ArrayList helpers = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            screens = ParcelHelper.readTypedList(parcel, header, GameScreen.CREATOR);
                            break;
                        case 2:
                            helpers = ParcelHelper.readTypedList(parcel, header, DbHelper.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new AuthProviders(screens, helpers);
            }
            case 28: {
                int end = ParcelHelper.readHeader(parcel);
                String first = null;
                String second = null;
                // The boolean at id 3 is held as 1 or 0 in an int and turned back into a boolean
                // at the constructor call, so a missing id 3 gives false.
                int flag = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelHelper.readString(header, parcel);
                            break;
                        case 2:
                            second = ParcelHelper.readString(header, parcel);
                            break;
                        case 3:
                            flag = ParcelHelper.readBoolean(header, parcel) ? 1 : 0;
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new DialogCancelListener(first, second, flag != 0);
            }
            default: {
                // Reached for typeIndex 29 and every index outside 0 to 28. It builds an
                // AuthSignInResult from three nested parcelables at ids 1 to 3, and the
                // DialogCancelListener among them is decoded through its own CREATOR.
                int end = ParcelHelper.readHeader(parcel);
                FirebaseUser firebaseUser = null;
                DialogCancelListener dialogCancelListener = null;
                AuthCredential authCredential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firebaseUser = (FirebaseUser) ParcelHelper.readParcelable(parcel, header, FirebaseUser.CREATOR);
                            break;
                        case 2:
                            dialogCancelListener = (DialogCancelListener) ParcelHelper.readParcelable(parcel, header, DialogCancelListener.CREATOR);
                            break;
                        case 3:
                            authCredential = (AuthCredential) ParcelHelper.readParcelable(parcel, header, AuthCredential.CREATOR);
                            break;
                        default:
                            ParcelHelper.skipUnknown(header, parcel);
                            break;
                    }
                }
                ParcelHelper.checkEnd(end, parcel);
                return new AuthSignInResult(firebaseUser, dialogCancelListener, authCredential);
            }
        }
    }

    /**
     * Writes a ListSyncCompleteListener in the tagged layout. beginHeader returns a start offset
     * that finishHeader receives at the end, so every field write has to sit between those two
     * calls. The ids 2 to 5 are the ones the index 10 reader maps to name, touch, label and time.
     */
    public static void writeEntry(ListSyncCompleteListener entry, Parcel out, int flags) {
        int start = BillingResponseFactory.beginHeader(20293, out);
        BillingResponseFactory.writeString(out, 2, entry.name, false);
        // flags is forwarded only to the nested TouchListener write; the string and long writes
        // don't take it.
        BillingResponseFactory.writeParcelable(out, 3, entry.touch, flags, false);
        BillingResponseFactory.writeString(out, 4, entry.label, false);
        BillingResponseFactory.writeLong(out, 5, entry.time);
        BillingResponseFactory.finishHeader(start, out);
    }

    /**
     * Writes an ItemRecord with ids 1 id, 2 title, 3 timestamp, 4 duration, 6 artist, 7 album and
     * 8 rating, matching how the index 11 reader dispatches those ids.
     */
    public static void writeRecord(ItemRecord record, Parcel out) {
        int start = BillingResponseFactory.beginHeader(20293, out);
        BillingResponseFactory.writeInt(out, 1, record.id);
        BillingResponseFactory.writeString(out, 2, record.title, false);
        BillingResponseFactory.writeLong(out, 3, record.timestamp);
        // duration and rating go through the boxed writers, which pair with the boxed
        // readLongObject and readDouble reads in the index 11 branch.
        BillingResponseFactory.writeLongObject(out, 4, record.duration);
        BillingResponseFactory.writeString(out, 6, record.artist, false);
        BillingResponseFactory.writeString(out, 7, record.album, false);
        BillingResponseFactory.writeDoubleObject(out, 8, record.rating);
        // Has to come after the last field write and receives the start offset that beginHeader
        // returned for this record.
        BillingResponseFactory.finishHeader(start, out);
    }
}
