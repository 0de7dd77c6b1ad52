/*
 * Rebuilds many value types from an Android Parcel, with one creator instance per type chosen by
 * an integer kind. createFromParcel and newArray both switch on that kind, so a given number
 * selects the same type for single objects and for arrays. Most readers walk a framed block of
 * tagged fields: they ask ParcelHelper for the block end, read an int header per field, dispatch
 * on its low 16 bits, skip unknown ids and hand the end back afterwards. The rest read one bare
 * string or int and map it to a constant, wrapping checked lookup failures in unchecked
 * exceptions.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelHelper;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator, so createFromParcel returns Object and newArray returns
 * Object[]; callers cast to the type the kind selects.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the type this creator builds: 0 to 28 map to distinct readers, and any other value,
     * including negatives, falls to the Note reader. It is final, so one instance never changes
     * type after construction.
     */
    public final int kind;

    /**
     * No range check is made, so an out-of-range kind yields Note objects rather than failing
     * here.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Each case hands the whole parcel to one reader, which consumes that object's bytes. For
        // example, kind 12 reads a Bounds, and kind 29 reaches default and reads a Note. The
        // numbering must match the switch in newArray below.
        switch (this.kind) {
            case 0: return parcelRead_NamedCode(in);
            case 1: return parcelRead_MediaItem(in);
            case 2: return parcelRead_NamedPair(in);
            case 3: return parcelRead_Kind(in);
            case 4: return parcelRead_Credentials(in);
            case 5: return parcelRead_Style(in);
            case 6: return parcelRead_Format(in);
            case 7: return parcelRead_Label(in);
            case 8: return parcelRead_Toggle(in);
            case 9: return parcelRead_VerificationRequirement(in);
            case 10: return parcelRead_ItemList(in);
            case 11: return parcelRead_Channel(in);
            case 12: return parcelRead_Bounds(in);
            case 13: return parcelRead_Composite(in);
            case 14: return parcelRead_Profile(in);
            case 15: return parcelRead_Switch(in);
            case 16: return parcelRead_Payload(in);
            case 17: return parcelRead_SignedPayload(in);
            case 18: return parcelRead_Envelope(in);
            case 19: return parcelRead_Attachment(in);
            case 20: return parcelRead_Measure(in);
            case 21: return parcelRead_Option(in);
            case 22: return parcelRead_Link(in);
            case 23: return parcelRead_Target(in);
            case 24: return parcelRead_Status(in);
            case 25: return parcelRead_Sample(in);
            case 26: return parcelRead_Batch(in);
            case 27: return parcelRead_Marker(in);
            case 28: return parcelRead_Level(in);
            default: return parcelRead_Note(in);
        }
    }

    /**
     * Field 2 holds the name and field 3 a boxed code; either stays null when absent from the
     * block.
     */
    private static NamedCode parcelRead_NamedCode(Parcel in) {
        String name = null;
        Integer code = null;
        // The returned end bounds this object's block, and the loop below reads fields only while
        // the position is before it.
        int end = ParcelHelper.readHeaderEnd(in);
        // Fields may appear in any order, and a repeated id overwrites the value read earlier,
        // since each case just reassigns its local.
        while (in.dataPosition() < end) {
            // Each field begins with an int header, which is passed whole to the helper read calls
            // rather than only its id.
            int header = in.readInt();
            // Casting to char keeps the low 16 bits as the field id, so a header of 0x00100003
            // dispatches to case 3 while the full header still goes to the helper.
            switch ((char) header) {
                case 2:
                    name = ParcelHelper.readString(header, in);
                    break;
                case 3:
                    code = ParcelHelper.readIntegerObject(header, in);
                    break;
                default:
                    // Unknown ids are passed over rather than rejected, so a block carrying extra
                    // fields still reads.
                    ParcelHelper.skipField(header, in);
            }
        }
        // Gives the block end back to the helper after the loop so the final position can be
        // checked against it.
        ParcelHelper.ensureAtEnd(end, in);
        return new NamedCode(name, code);
    }

    /**
     * Reads up to nine optional fields, ids 2 through 10. Each local is boxed or a reference, so
     * an absent field shows up as null rather than a default number.
     */
    private static MediaItem parcelRead_MediaItem(Parcel in) {
        byte[] data = null;
        Double number = null;
        String text = null;
        ArrayList items = null;
        Integer count = null;
        Label label = null;
        String extraText = null;
        Profile profile = null;
        Long longValue = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    data = ParcelHelper.readByteArray(header, in);
                    break;
                case 3:
                    number = ParcelHelper.readDoubleObject(header, in);
                    break;
                case 4:
                    text = ParcelHelper.readString(header, in);
                    break;
                case 5:
                    // Field 5 is a list built with Item's creator; the list is a raw ArrayList, so
                    // element types are not checked here.
                    items = ParcelHelper.readTypedList(in, header, Item.CREATOR);
                    break;
                case 6:
                    count = ParcelHelper.readIntegerObject(header, in);
                    break;
                case 7:
                    // Nested objects are read through their own type's CREATOR and cast, so the
                    // cast holds only if that creator returns a Label.
                    label = (Label) ParcelHelper.readParcelable(in, header, Label.CREATOR);
                    break;
                case 8:
                    extraText = ParcelHelper.readString(header, in);
                    break;
                case 9:
                    // Profile also has its own reader here as kind 14, so a MediaItem can contain
                    // a full Profile block with its own nested fields.
                    profile = (Profile) ParcelHelper.readParcelable(in, header, Profile.CREATOR);
                    break;
                case 10:
                    longValue = ParcelHelper.readLongObject(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        // Constructor arguments follow the field ids in order here, unlike Credentials and
        // SignedPayload below.
        return new MediaItem(data, number, text, items, count, label, extraText, profile, longValue);
    }

    /**
     * Despite the type name, this reads three string fields, ids 2, 3 and 4; any missing one is
     * left null.
     */
    private static NamedPair parcelRead_NamedPair(Parcel in) {
        String first = null;
        String second = null;
        String third = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    first = ParcelHelper.readString(header, in);
                    break;
                case 3:
                    second = ParcelHelper.readString(header, in);
                    break;
                case 4:
                    third = ParcelHelper.readString(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new NamedPair(first, second, third);
    }

    /**
     * Unlike the framed readers, this reads one bare string with no header or block end and parses
     * it into a Kind.
     */
    private static Kind parcelRead_Kind(Parcel in) {
        String name = in.readString();
        try {
            return Kind.parse(name);
        } catch (UnknownKeyException e) {
            // createFromParcel declares no checked exceptions, so the parse failure is rethrown
            // unchecked with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * The byte array is field 2 but is passed as the last constructor argument, after the strings
     * from fields 3 to 5. Reordering either side would shift values into the wrong parameters.
     */
    private static Credentials parcelRead_Credentials(Parcel in) {
        byte[] data = null;
        String first = null;
        String second = null;
        String third = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    data = ParcelHelper.readByteArray(header, in);
                    break;
                case 3:
                    first = ParcelHelper.readString(header, in);
                    break;
                case 4:
                    second = ParcelHelper.readString(header, in);
                    break;
                case 5:
                    third = ParcelHelper.readString(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Credentials(first, second, third, data);
    }

    /**
     * Matches the bare string against each constant's value field in declaration order and returns
     * the first equal one.
     */
    private static Style parcelRead_Style(Parcel in) {
        String name = in.readString();
        try {
            // A null string is treated as empty before matching, so null resolves only when some
            // Style has an empty value; otherwise it reaches the exception below.
            if (name == null) {
                name = "";
            }
            for (Style style : Style.values()) {
                if (name.equals(style.value)) {
                    return style;
                }
            }
            // Thrown and caught in the same method only to be rewrapped, so callers see an
            // unchecked RuntimeException carrying the name.
            throw new UnsupportedNameException(name);
        } catch (UnsupportedNameException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the same linear lookup as Style, matching against each Format's value, but without the
     * null-to-empty step.
     */
    private static Format parcelRead_Format(Parcel in) {
        String name = in.readString();
        try {
            for (Format format : Format.values()) {
                if (name.equals(format.value)) {
                    return format;
                }
            }
            // An unmatched name becomes UnknownValueException, which the catch below turns into a
            // RuntimeException.
            throw new UnknownValueException(name);
        } catch (UnknownValueException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two string fields, ids 2 and 3, in the same framed layout as NamedCode.
     */
    private static Label parcelRead_Label(Parcel in) {
        String first = null;
        String second = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    first = ParcelHelper.readString(header, in);
                    break;
                case 3:
                    second = ParcelHelper.readString(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Label(first, second);
    }

    /**
     * A single boolean at field id 1; a block without it yields false, since the primitive cannot
     * record absence.
     */
    private static Toggle parcelRead_Toggle(Parcel in) {
        boolean flag = false;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    flag = ParcelHelper.readBoolean(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Toggle(flag);
    }

    /**
     * Reads a bare string and parses it; an UnsupportedVerificationException from the parse is
     * rethrown as RuntimeException.
     */
    private static VerificationRequirement parcelRead_VerificationRequirement(Parcel in) {
        String name = in.readString();
        try {
            return VerificationRequirement.parse(name);
        } catch (UnsupportedVerificationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Field 1 is a list whose elements are read with Bounds' creator, so an ItemList holds Bounds
     * entries. An absent field leaves the list null, not empty.
     */
    private static ItemList parcelRead_ItemList(Parcel in) {
        ArrayList items = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    items = ParcelHelper.readTypedList(in, header, Bounds.CREATOR);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new ItemList(items);
    }

    /**
     * Matches the bare string linearly against each Channel's value; an unmatched name ends in a
     * RuntimeException wrapping UnsupportedChannelException.
     */
    private static Channel parcelRead_Channel(Parcel in) {
        String name = in.readString();
        try {
            for (Channel channel : Channel.values()) {
                if (name.equals(channel.value)) {
                    return channel;
                }
            }
            throw new UnsupportedChannelException(name);
        } catch (UnsupportedChannelException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads an int at field 1 and two shorts at fields 2 and 3; all three default to 0 when
     * absent.
     */
    private static Bounds parcelRead_Bounds(Parcel in) {
        int value = 0;
        short first = 0;
        short second = 0;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    value = ParcelHelper.readInt(header, in);
                    break;
                case 2:
                    // The short is stored as a full int, so the size check expects 4 bytes before
                    // the raw read.
                    ParcelHelper.checkSize(in, header, 4);
                    // Narrowing keeps the low 16 bits: a stored 70000 becomes 4464 and 40000
                    // becomes -25536.
                    first = (short) in.readInt();
                    break;
                case 3:
                    ParcelHelper.checkSize(in, header, 4);
                    second = (short) in.readInt();
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Bounds(value, first, second);
    }

    /**
     * Four nested objects, ids 1 to 4, each read with its own type's creator. The same types are
     * kinds 10, 16, 15 and 17 in this class.
     */
    private static Composite parcelRead_Composite(Parcel in) {
        ItemList itemList = null;
        Payload payload = null;
        Switch switchValue = null;
        SignedPayload signedPayload = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    itemList = (ItemList) ParcelHelper.readParcelable(in, header, ItemList.CREATOR);
                    break;
                case 2:
                    payload = (Payload) ParcelHelper.readParcelable(in, header, Payload.CREATOR);
                    break;
                case 3:
                    switchValue = (Switch) ParcelHelper.readParcelable(in, header, Switch.CREATOR);
                    break;
                case 4:
                    signedPayload = (SignedPayload) ParcelHelper.readParcelable(in, header, SignedPayload.CREATOR);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Composite(itemList, payload, switchValue, signedPayload);
    }

    /**
     * Ten optional nested objects at ids 2 to 11, each left null when absent. Note, Batch, Toggle
     * and Marker also have readers in this class.
     */
    private static Profile parcelRead_Profile(Parcel in) {
        Note note = null;
        Batch batch = null;
        Toggle toggle = null;
        Detail detail = null;
        Size size = null;
        Position position = null;
        Marker marker = null;
        Extra extra = null;
        Meta meta = null;
        Settings settings = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    note = (Note) ParcelHelper.readParcelable(in, header, Note.CREATOR);
                    break;
                case 3:
                    batch = (Batch) ParcelHelper.readParcelable(in, header, Batch.CREATOR);
                    break;
                case 4:
                    toggle = (Toggle) ParcelHelper.readParcelable(in, header, Toggle.CREATOR);
                    break;
                case 5:
                    detail = (Detail) ParcelHelper.readParcelable(in, header, Detail.CREATOR);
                    break;
                case 6:
                    size = (Size) ParcelHelper.readParcelable(in, header, Size.CREATOR);
                    break;
                case 7:
                    position = (Position) ParcelHelper.readParcelable(in, header, Position.CREATOR);
                    break;
                case 8:
                    marker = (Marker) ParcelHelper.readParcelable(in, header, Marker.CREATOR);
                    break;
                case 9:
                    extra = (Extra) ParcelHelper.readParcelable(in, header, Extra.CREATOR);
                    break;
                case 10:
                    meta = (Meta) ParcelHelper.readParcelable(in, header, Meta.CREATOR);
                    break;
                case 11:
                    settings = (Settings) ParcelHelper.readParcelable(in, header, Settings.CREATOR);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Profile(note, batch, toggle, detail, size, position, marker, extra, meta, settings);
    }

    /**
     * Same layout as Toggle and Marker: one boolean at field 1, defaulting to false.
     */
    private static Switch parcelRead_Switch(Parcel in) {
        boolean flag = false;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    flag = ParcelHelper.readBoolean(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Switch(flag);
    }

    /**
     * Two byte arrays at ids 1 and 2, passed to the constructor in that order.
     */
    private static Payload parcelRead_Payload(Parcel in) {
        byte[] first = null;
        byte[] second = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    first = ParcelHelper.readByteArray(header, in);
                    break;
                case 2:
                    second = ParcelHelper.readByteArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Payload(first, second);
    }

    /**
     * The flag is field 1 and the bytes are field 2, but the constructor takes the bytes first.
     * Arguments follow the constructor's order, not the id order.
     */
    private static SignedPayload parcelRead_SignedPayload(Parcel in) {
        byte[] data = null;
        boolean flag = false;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    flag = ParcelHelper.readBoolean(header, in);
                    break;
                case 2:
                    data = ParcelHelper.readByteArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new SignedPayload(data, flag);
    }

    /**
     * Five byte arrays at ids 2 through 6; any other id is skipped.
     */
    private static Envelope parcelRead_Envelope(Parcel in) {
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        byte[] fourth = null;
        byte[] fifth = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    first = ParcelHelper.readByteArray(header, in);
                    break;
                case 3:
                    second = ParcelHelper.readByteArray(header, in);
                    break;
                case 4:
                    third = ParcelHelper.readByteArray(header, in);
                    break;
                case 5:
                    fourth = ParcelHelper.readByteArray(header, in);
                    break;
                case 6:
                    fifth = ParcelHelper.readByteArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Envelope(first, second, third, fourth, fifth);
    }

    /**
     * Three byte arrays at ids 2 to 4 and a string array at id 5, each null when absent.
     */
    private static Attachment parcelRead_Attachment(Parcel in) {
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        String[] names = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    first = ParcelHelper.readByteArray(header, in);
                    break;
                case 3:
                    second = ParcelHelper.readByteArray(header, in);
                    break;
                case 4:
                    third = ParcelHelper.readByteArray(header, in);
                    break;
                case 5:
                    names = ParcelHelper.readStringArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Attachment(first, second, third, names);
    }

    /**
     * Two ints around a string: ids 2 and 4 are ints defaulting to 0, and id 3 is the string.
     */
    private static Measure parcelRead_Measure(Parcel in) {
        int first = 0;
        String text = null;
        int second = 0;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    first = ParcelHelper.readInt(header, in);
                    break;
                case 3:
                    text = ParcelHelper.readString(header, in);
                    break;
                case 4:
                    second = ParcelHelper.readInt(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Measure(first, text, second);
    }

    /**
     * The flag is a boxed Boolean, so unlike Toggle an absent field 3 stays null rather than
     * false.
     */
    private static Option parcelRead_Option(Parcel in) {
        String first = null;
        Boolean flag = null;
        String second = null;
        String third = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    first = ParcelHelper.readString(header, in);
                    break;
                case 3:
                    flag = ParcelHelper.readBooleanObject(header, in);
                    break;
                case 4:
                    second = ParcelHelper.readString(header, in);
                    break;
                case 5:
                    third = ParcelHelper.readString(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Option(first, flag, second, third);
    }

    /**
     * Reads an Address, a Uri through the platform's Uri.CREATOR, and a byte array, at ids 2 to 4.
     */
    private static Link parcelRead_Link(Parcel in) {
        Address address = null;
        Uri uri = null;
        byte[] data = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    address = (Address) ParcelHelper.readParcelable(in, header, Address.CREATOR);
                    break;
                case 3:
                    uri = (Uri) ParcelHelper.readParcelable(in, header, Uri.CREATOR);
                    break;
                case 4:
                    data = ParcelHelper.readByteArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Link(address, uri, data);
    }

    /**
     * Same shape as Link, but the first field is a MediaItem, which can in turn carry a Profile.
     * Reading one Target may therefore walk several nested blocks.
     */
    private static Target parcelRead_Target(Parcel in) {
        MediaItem mediaItem = null;
        Uri uri = null;
        byte[] data = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    mediaItem = (MediaItem) ParcelHelper.readParcelable(in, header, MediaItem.CREATOR);
                    break;
                case 3:
                    uri = (Uri) ParcelHelper.readParcelable(in, header, Uri.CREATOR);
                    break;
                case 4:
                    data = ParcelHelper.readByteArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Target(mediaItem, uri, data);
    }

    /**
     * Reads a bare int rather than a string and maps it through Status.fromCode; an unknown code
     * becomes a RuntimeException.
     */
    private static Status parcelRead_Status(Parcel in) {
        int code = in.readInt();
        try {
            return Status.fromCode(code);
        } catch (UnsupportedStatusException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The primitive long at id 1 defaults to 0 when absent, while the three byte arrays at ids 2
     * to 4 default to null.
     */
    private static Sample parcelRead_Sample(Parcel in) {
        long value = 0L;
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    value = ParcelHelper.readLong(header, in);
                    break;
                case 2:
                    first = ParcelHelper.readByteArray(header, in);
                    break;
                case 3:
                    second = ParcelHelper.readByteArray(header, in);
                    break;
                case 4:
                    third = ParcelHelper.readByteArray(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Sample(value, first, second, third);
    }

    /**
     * Field 1 is a list of Samples read with Sample's creator; Batch also appears nested inside
     * Profile at id 3.
     */
    private static Batch parcelRead_Batch(Parcel in) {
        ArrayList samples = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    samples = ParcelHelper.readTypedList(in, header, Sample.CREATOR);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Batch(samples);
    }

    /**
     * One boolean at field 1, like Toggle; kind 27 selects it.
     */
    private static Marker parcelRead_Marker(Parcel in) {
        boolean flag = false;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 1:
                    flag = ParcelHelper.readBoolean(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Marker(flag);
    }

    /**
     * Reads a bare int and compares it with each constant's code in declaration order, returning
     * the first match.
     */
    private static Level parcelRead_Level(Parcel in) {
        int code = in.readInt();
        try {
            for (Level level : Level.values()) {
                if (code == level.code) {
                    return level;
                }
            }
            throw new UnsupportedLevelException(code);
        } catch (UnsupportedLevelException e) {
            // Unlike the other lookups, the failure is wrapped in IllegalArgumentException, so a
            // catch for that type sees Level errors but not the others.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reached for kind 28's successors and for negative kinds; its only field is a string at id 2.
     */
    private static Note parcelRead_Note(Parcel in) {
        String text = null;
        int end = ParcelHelper.readHeaderEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
                case 2:
                    text = ParcelHelper.readString(header, in);
                    break;
                default:
                    ParcelHelper.skipField(header, in);
            }
        }
        ParcelHelper.ensureAtEnd(end, in);
        return new Note(text);
    }

    /**
     * Allocates a typed array of the given length. The cases mirror createFromParcel, so both
     * return the same type for a given kind, and default yields Note[] here too.
     */
    @Override
    public final Object[] newArray(int size) {
        // A size of 0 gives an empty array; a negative size throws NegativeArraySizeException from
        // the allocation.
        switch (this.kind) {
            case 0: return new NamedCode[size];
            case 1: return new MediaItem[size];
            case 2: return new NamedPair[size];
            case 3: return new Kind[size];
            case 4: return new Credentials[size];
            case 5: return new Style[size];
            case 6: return new Format[size];
            case 7: return new Label[size];
            case 8: return new Toggle[size];
            case 9: return new VerificationRequirement[size];
            case 10: return new ItemList[size];
            case 11: return new Channel[size];
            case 12: return new Bounds[size];
            case 13: return new Composite[size];
            case 14: return new Profile[size];
            case 15: return new Switch[size];
            case 16: return new Payload[size];
            case 17: return new SignedPayload[size];
            case 18: return new Envelope[size];
            case 19: return new Attachment[size];
            case 20: return new Measure[size];
            case 21: return new Option[size];
            case 22: return new Link[size];
            case 23: return new Target[size];
            case 24: return new Status[size];
            case 25: return new Sample[size];
            case 26: return new Batch[size];
            case 27: return new Marker[size];
            case 28: return new Level[size];
            default: return new Note[size];
        }
    }
}
