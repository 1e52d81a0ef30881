/*
 * Builds arrays and instances for a fixed family of parcelable types from one Parcelable.Creator,
 * and the constructor's classId picks the type for the creator's whole life. newArray only
 * allocates an empty typed array. createFromParcel either hands the parcel to a type's own
 * constructor or CREATOR, or decodes a length-framed object itself. In that case readObjectEnd
 * fixes the end, a loop reads each int header and dispatches on its id to a ParcelReader read or
 * skipField, checkEnd follows, and the collected locals go to the type's constructor. Several
 * framed types nest another type through that type's CREATOR.
 */
package androidx.activity.result;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.p0_2;
import androidx.versionedparcelable.ParcelImpl;

import binderstate.ParcelableBooleanBinder;
import binderstate.ParcelableBooleanBinderPair;

import parcelreader.ParcelReader;

import options.ParcelableSessionState;
import options.ParcelableViewState;
import options.ParcelableTagState;
import options.ParcelableRequestState;
import options.ParcelableDefaultState;

import routestate.ParcelableRouteState;

import java.util.ArrayList;

import requests.ParcelableLocationRequest;
import requests.ParcelableKeyValuePair;
import requests.ParcelableIntValue;
import requests.ParcelableSettingsState;
import requests.ParcelableTimedValue;
import requests.ParcelableNamedEntry;
import requests.ParcelableSingleInt;
import requests.ParcelableActionState;
import requests.ParcelableTripleValue;
import requests.ParcelablePairInts;
import requests.ParcelableStringValue;
import requests.ParcelableFlagState;

import viewstate.ParcelableFragmentHolder;
import viewstate.ParcelableStateWrapper;
import viewstate.ParcelableStateHolder;

/**
 * One creator serves many parcelable types, and classId picks the type in both newArray and
 * createFromParcel. The two switches must map each id to the same type. Any id outside 0 to 28,
 * including a negative one, falls through to ParcelableDefaultState in both.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    // Selects which parcelable type this shared creator builds.
    public final int classId;

    /**
     * Returns a typed array of the selected type with length size, with every element null.
     * A negative size makes the array creation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // This method only allocates and never touches a parcel. For example, classId 13 with size
        // 3 returns a ParcelableKeyValuePair[3] holding three nulls, and size 0 returns an empty
        // array of the chosen type.
        switch (this.classId) {
            case 0:
                // No b_2 is imported, so this simple name resolves to the class of that name in
                // androidx.activity.result, the package of this creator, and not to
                // androidx.activity.b_2.
                return new b_2[size];
            case 1:
                return new w0_2[size];
            case 2:
                return new ParcelableRouteState[size];
            case 3:
                // The name is written in full because the simple name b_2 already means the b_2 in
                // this creator's own package. Case 3 of createFromParcel uses the same qualified
                // name.
                return new androidx.fragment.app.b_2[size];
            case 4:
                return new i0_2[size];
            case 5:
                return new m0_2[size];
            case 6:
                return new p0_2[size];
            case 7:
                return new ParcelableFragmentHolder[size];
            case 8:
                return new ParcelableStateWrapper[size];
            case 9:
                return new ParcelableStateHolder[size];
            case 10:
                // The array is allocated directly here, while createFromParcel makes instances of
                // this type through ParcelImpl.CREATOR rather than a constructor call.
                return new ParcelImpl[size];
            case 11:
                return new ParcelableBooleanBinder[size];
            case 12:
                return new ParcelableBooleanBinderPair[size];
            case 13:
                return new ParcelableKeyValuePair[size];
            case 14:
                return new ParcelableIntValue[size];
            case 15:
                return new ParcelableTripleValue[size];
            case 16:
                return new ParcelableActionState[size];
            case 17:
                return new ParcelablePairInts[size];
            case 18:
                return new ParcelableStringValue[size];
            case 19:
                return new ParcelableFlagState[size];
            case 20:
                return new ParcelableLocationRequest[size];
            case 21:
                return new ParcelableSettingsState[size];
            case 22:
                return new ParcelableTimedValue[size];
            case 23:
                return new ParcelableNamedEntry[size];
            case 24:
                return new ParcelableSingleInt[size];
            case 25:
                return new ParcelableViewState[size];
            case 26:
                return new ParcelableSessionState[size];
            case 27:
                return new ParcelableTagState[size];
            case 28:
                // Id 28 is the highest listed. A new type needs a new id both here and in
                // createFromParcel, mapped to the same type in each, or that id keeps landing in
                // default.
                return new ParcelableRequestState[size];
            // Every id not listed above ends up here, so createFromParcel's default branch must
            // build this same type.
            default:
                return new ParcelableDefaultState[size];
        }
    }

    /**
     * Ids 0 to 10 hand the parcel to that type's own parcel constructor. Ids 11 and up are read
     * field by field here, and each of those cases follows one pattern: find the end position,
     * read tagged fields until that position, skip unknown ids, then check the end. A field that
     * never appears keeps its default of false, 0, 0L or null. A field id seen twice keeps the
     * last value read.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This switch uses the same id-to-type table as newArray. Every branch returns, so no case
        // falls through into the next.
        switch (this.classId) {
            case 0:
                // Ids 0 to 9 leave all reading to the target constructor, so how far the parcel
                // position moves depends entirely on that constructor.
                return new b_2(parcel);
            case 1:
                return new w0_2(parcel);
            case 2:
                return new ParcelableRouteState(parcel);
            case 3:
                return new androidx.fragment.app.b_2(parcel);
            case 4:
                return new i0_2(parcel);
            case 5:
                return new m0_2(parcel);
            case 6:
                return new p0_2(parcel);
            case 7:
                return new ParcelableFragmentHolder(parcel);
            case 8:
                return new ParcelableStateWrapper(parcel);
            case 9:
                return new ParcelableStateHolder(parcel);
            case 10:
                // Id 10 reaches ParcelImpl through its static CREATOR instead of a constructor
                // call, so that creator decides what is read from the parcel.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 11: {
                // The loop stops at this end position, not at the parcel's data size, so bytes
                // after this object are left unread for whoever reads next.
                int end = ParcelReader.readObjectEnd(parcel);
                // If the position already sits at end, the loop never runs and the result is
                // ParcelableBooleanBinder(false, null).
                boolean flag1 = false;
                IBinder binder2 = null;
                // Fields are matched by id as they arrive, so their order in the parcel does not
                // matter.
                while (parcel.dataPosition() < end) {
                    // Each pass consumes one 4-byte header, and then the read or skip chosen by
                    // its id consumes that field's data.
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id. For
                    // example, a header of 0x00040002 gives id 2. The full header, not just the
                    // id, is still passed to each read call.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag1 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        // An unknown id is skipped instead of rejected, so a parcel carrying extra
                        // fields still decodes.
                        ParcelReader.skipField(parcel, header);
                    } else {
                        binder2 = ParcelReader.readBinder(parcel, header);
                    }
                }
                // Takes the same end the loop used. It has to come after the last field read and
                // before the object is built.
                ParcelReader.checkEnd(parcel, end);
                // The arguments go in field id order: the flag from field 1, then the binder from
                // field 2.
                return new ParcelableBooleanBinder(flag1, binder2);
            }
            case 12: {
                // This case has the layout of case 11 plus a second binder at field 3. Both
                // binders stay null unless their fields appear.
                int end = ParcelReader.readObjectEnd(parcel);
                boolean flag1 = false;
                IBinder binder2 = null;
                IBinder binder3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag1 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        binder2 = ParcelReader.readBinder(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        binder3 = ParcelReader.readBinder(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Field order 1, 2, 3 matches the argument order.
                return new ParcelableBooleanBinderPair(flag1, binder2, binder3);
            }
            case 13: {
                // Two string fields with ids 1 and 2. Each stays null when its field is absent, so
                // the pair may be built with one or both values null.
                int end = ParcelReader.readObjectEnd(parcel);
                String string1 = null;
                String string2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        string1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        string2 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // string1 from field 1 is the first argument and string2 from field 2 is the
                // second.
                return new ParcelableKeyValuePair(string1, string2);
            }
            case 14: {
                int end = ParcelReader.readObjectEnd(parcel);
                // The local is named for field 2, the only id this case reads.
                int int2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is read here. Field 1 or any other id is skipped, so the value
                    // stays 0 when field 2 is missing.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        int2 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ParcelableIntValue(int2);
            }
            case 15: {
                // Ints at fields 1 and 2 and a string at field 3. An absent field leaves 0, 0 or
                // null.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                int int2 = 0;
                String string3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        int2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        string3 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The arguments follow field ids 1, 2 and 3.
                return new ParcelableTripleValue(int1, int2, string3);
            }
            case 16: {
                // Five fields with ids 1 to 5, in this order: an int, two strings, a nested action
                // state and a binder.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                String string2 = null;
                String string3 = null;
                ParcelableActionState actionState4 = null;
                IBinder binder5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        string2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        string3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 4) {
                        // Field 4 holds a nested ParcelableActionState read through that type's
                        // CREATOR, so one action state can carry another.
                        actionState4 = (ParcelableActionState) ParcelReader.readParcelable(parcel, header, ParcelableActionState.CREATOR);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        binder5 = ParcelReader.readBinder(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // A parcel without field 4 passes a null nested state. When field 4 is present,
                // the nested state has already been decoded inside the loop, before this outer one
                // is built.
                return new ParcelableActionState(int1, string2, string3, actionState4, binder5);
            }
            case 17: {
                // Two ints at fields 1 and 2, both 0 when absent.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                int int2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        int2 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ParcelablePairInts(int1, int2);
            }
            case 18: {
                // A single string whose field id is 15, not 1.
                int end = ParcelReader.readObjectEnd(parcel);
                String string15 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field id 15 is kept. Ids 1 to 14 and any others are skipped, so
                    // string15 stays null unless field 15 is present.
                    if (((char) header) != 15) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        string15 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The value is built with null when field 15 never appears, even if other fields
                // were present and skipped.
                return new ParcelableStringValue(string15);
            }
            case 19: {
                // Three booleans at ids 2, 3 and 4, each false unless its field is present.
                int end = ParcelReader.readObjectEnd(parcel);
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids here start at 2, so a field with id 1 is skipped like any unknown id.
                    if (fieldId == 2) {
                        flag2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        flag3 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag4 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // flag2, flag3 and flag4 are passed in id order.
                return new ParcelableFlagState(flag2, flag3, flag4);
            }
            case 20: {
                // Twenty-four fields, each local starting at its type's default, so an absent
                // field passes 0, 0L, false or null to the constructor.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                long long2 = 0L;
                Bundle bundle3 = null;
                int int4 = 0;
                // These list locals are raw ArrayList, and their element types are not checked in
                // this method.
                ArrayList list5 = null;
                boolean flag6 = false;
                int int7 = 0;
                boolean flag8 = false;
                String string9 = null;
                ParcelableStringValue stringValue10 = null;
                Location location11 = null;
                String string12 = null;
                Bundle bundle13 = null;
                Bundle bundle14 = null;
                ArrayList list15 = null;
                String string16 = null;
                String string17 = null;
                boolean flag18 = false;
                ParcelableKeyValuePair keyValuePair19 = null;
                int int20 = 0;
                String string21 = null;
                ArrayList list22 = null;
                int int23 = 0;
                String string24 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids 1 to 24 map one to one, in the same order, onto the constructor's
                    // arguments below. A new field needs both a case here and an argument in the
                    // matching position.
                    switch ((char) header) {
                        case 1:
                            int1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // The declared size is checked against 8 first because parcel.readLong
                            // always consumes a fixed 8 bytes and does no size check of its own.
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            // The size check on the header has already run, so this read takes the
                            // field's 8 bytes as one value.
                            long2 = parcel.readLong();
                            break;
                        case 3:
                            bundle3 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 4:
                            int4 = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            // Fields 5, 15 and 22 are all lists told apart only by id, so swapping
                            // two of these cases would silently swap which list reaches which
                            // argument.
                            list5 = ParcelReader.readArrayList(parcel, header);
                            break;
                        case 6:
                            flag6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            int7 = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            flag8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            string9 = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            // Field 10 nests the same type that case 18 builds.
                            stringValue10 = (ParcelableStringValue) ParcelReader.readParcelable(parcel, header, ParcelableStringValue.CREATOR);
                            break;
                        case 11:
                            // Location uses the platform's own Location.CREATOR, not one of this
                            // creator's types.
                            location11 = (Location) ParcelReader.readParcelable(parcel, header, Location.CREATOR);
                            break;
                        case 12:
                            string12 = ParcelReader.readString(parcel, header);
                            break;
                        case 13:
                            // Fields 3, 13 and 14 are all bundles, so the id alone decides which
                            // bundle argument receives each value.
                            bundle13 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 14:
                            bundle14 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 15:
                            list15 = ParcelReader.readArrayList(parcel, header);
                            break;
                        case 16:
                            string16 = ParcelReader.readString(parcel, header);
                            break;
                        case 17:
                            string17 = ParcelReader.readString(parcel, header);
                            break;
                        case 18:
                            flag18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            // Field 19 nests the same type that case 13 builds, a pair of strings.
                            keyValuePair19 = (ParcelableKeyValuePair) ParcelReader.readParcelable(parcel, header, ParcelableKeyValuePair.CREATOR);
                            break;
                        case 20:
                            int20 = ParcelReader.readInt(parcel, header);
                            break;
                        case 21:
                            string21 = ParcelReader.readString(parcel, header);
                            break;
                        case 22:
                            list22 = ParcelReader.readArrayList(parcel, header);
                            break;
                        case 23:
                            int23 = ParcelReader.readInt(parcel, header);
                            break;
                        case 24:
                            string24 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            // Id 0 and any id above 24 land here and are skipped.
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The 24 arguments are passed in field id order 1 to 24, so long2 is second and
                // string24 is last.
                return new ParcelableLocationRequest(int1, long2, bundle3, int4, list5, flag6, int7, flag8, string9, stringValue10, location11, string12, bundle13, bundle14, list15, string16, string17, flag18, keyValuePair19, int20, string21, list22, int23, string24);
            }
            case 21: {
                // Fifteen fields with ids 2 to 16. Field 8 is the only one not read through a
                // single ParcelReader value call.
                int end = ParcelReader.readObjectEnd(parcel);
                String string2 = null;
                int int3 = 0;
                int int4 = 0;
                boolean flag5 = false;
                int int6 = 0;
                int int7 = 0;
                // The element type is the same ParcelableSettingsState this case builds, so one
                // settings state can hold an array of others.
                ParcelableSettingsState[] settingsStates8 = null;
                boolean flag9 = false;
                boolean flag10 = false;
                boolean flag11 = false;
                boolean flag12 = false;
                boolean flag13 = false;
                boolean flag14 = false;
                boolean flag15 = false;
                boolean flag16 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // There is no case for field 1, so a field with that id goes to the default
                    // branch and is skipped.
                    switch ((char) header) {
                        case 2:
                            string2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            int3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            int4 = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            flag5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            int6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            int7 = ParcelReader.readInt(parcel, header);
                            break;
                        // Field 8 is a typed array of nested ParcelableSettingsState. A size of 0
                        // means null, and nothing is read.
                        case 8: {
                            // The creator is fetched once and passed to createTypedArray, which
                            // uses it to build each element.
                            Parcelable.Creator<ParcelableSettingsState> creator = ParcelableSettingsState.CREATOR;
                            // The position is captured only after readFieldSize returns, so
                            // dataPosition marks where the field's data starts.
                            int size = ParcelReader.readFieldSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                // With size 0 nothing is read, and the position is already at the
                                // field's end, so no reset is needed.
                                settingsStates8 = null;
                            } else {
                                // createTypedArray reads its own element count from the parcel
                                // before building the elements with creator.
                                settingsStates8 = parcel.createTypedArray(creator);
                                // The position is reset to the end of the field whatever
                                // createTypedArray consumed, so the next header is read from the
                                // right place. For example, dataPosition 100 with size 40 leaves
                                // the position at 140.
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        }
                        case 9:
                            flag9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            flag10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            flag11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            flag12 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            flag13 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 14:
                            flag14 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            flag15 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 16:
                            flag16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The arguments start at field 2 because there is no field 1, and field 8's array
                // is the seventh argument.
                return new ParcelableSettingsState(string2, int3, int4, flag5, int6, int7, settingsStates8, flag9, flag10, flag11, flag12, flag13, flag14, flag15, flag16);
            }
            case 22: {
                // Two ints, a string and a long at ids 1 to 4, each at its default when absent.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                int int2 = 0;
                String string3 = null;
                long long4 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        int2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        string3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Same fixed 8-byte check as for any raw readLong.
                        ParcelReader.checkFieldSize(parcel, header, 8);
                        long4 = parcel.readLong();
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The constructor takes long4 before string3, unlike the field order 1, 2, 3, 4,
                // so keep this argument order when editing.
                return new ParcelableTimedValue(int1, int2, long4, string3);
            }
            case 23: {
                // Eight fields with ids 1 to 8: a string, a long, a nested action state, a bundle
                // and four more strings.
                int end = ParcelReader.readObjectEnd(parcel);
                String string1 = null;
                long long2 = 0L;
                ParcelableActionState actionState3 = null;
                Bundle bundle4 = null;
                String string5 = null;
                String string6 = null;
                String string7 = null;
                String string8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            string1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            // long2 stays 0L when field 2 is absent.
                            long2 = parcel.readLong();
                            break;
                        case 3:
                            // Field 3 is a nested ParcelableActionState, decoded with that type's
                            // CREATOR.
                            actionState3 = (ParcelableActionState) ParcelReader.readParcelable(parcel, header, ParcelableActionState.CREATOR);
                            break;
                        case 4:
                            bundle4 = ParcelReader.readBundle(parcel, header);
                            break;
                        case 5:
                            string5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            string6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            string7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            string8 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            // Id 0 and any id above 8 are skipped.
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The arguments follow ids 1 to 8 in order.
                return new ParcelableNamedEntry(string1, long2, actionState3, bundle4, string5, string6, string7, string8);
            }
            case 24: {
                int end = ParcelReader.readObjectEnd(parcel);
                int int2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same layout as case 14: only field 2 is kept, and the value stays 0 without
                    // it.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        int2 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Cases 14 and 24 read identically and differ only in the type built here.
                return new ParcelableSingleInt(int2);
            }
            case 25: {
                // Ten fields with ids 1 to 10, mixing ints, booleans and one nested flag state at
                // field 6.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                boolean flag2 = false;
                int int3 = 0;
                boolean flag4 = false;
                int int5 = 0;
                ParcelableFlagState flagState6 = null;
                boolean flag7 = false;
                int int8 = 0;
                int int9 = 0;
                boolean flag10 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            flag2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            int3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            int5 = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // Field 6 is a nested ParcelableFlagState, decoded with that type's
                            // CREATOR.
                            flagState6 = (ParcelableFlagState) ParcelReader.readParcelable(parcel, header, ParcelableFlagState.CREATOR);
                            break;
                        case 7:
                            flag7 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            int8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            int9 = ParcelReader.readInt(parcel, header);
                            break;
                        case 10:
                            flag10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // All ten values are passed in id order, and flagState6 is null when field 6 is
                // absent.
                return new ParcelableViewState(int1, flag2, int3, flag4, int5, flagState6, flag7, int8, int9, flag10);
            }
            case 26: {
                // A string, a boolean, an int and a string at ids 1 to 4.
                int end = ParcelReader.readObjectEnd(parcel);
                String string1 = null;
                boolean flag2 = false;
                int int3 = 0;
                String string4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        string1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 2) {
                        flag2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        int3 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        string4 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The arguments follow ids 1 to 4.
                return new ParcelableSessionState(string1, flag2, int3, string4);
            }
            case 27: {
                // A string at field 1 and a bundle at field 2.
                int end = ParcelReader.readObjectEnd(parcel);
                String string1 = null;
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        string1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle2 = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Either argument may be null when its field is absent.
                return new ParcelableTagState(string1, bundle2);
            }
            case 28: {
                // The ids are 1, 2, 3 and 1000. The char cast keeps 16 bits, so 1000 fits: a
                // header whose low 16 bits are 0x03E8 gives id 1000.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                String string2 = null;
                int int3 = 0;
                // int1000 stays 0 when field 1000 is absent, and it is still passed as the first
                // argument.
                int int1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        string2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        int3 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 1000) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        int1000 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The arguments go in field order 1000, 1, 3, 2, not in id order, and int1000
                // comes first.
                return new ParcelableRequestState(int1000, int1, int3, string2);
            }
            // Any classId not matched above decodes as ParcelableDefaultState, so ids above 28 or
            // below 0 do not throw here.
            default: {
                // Three ints at ids 1 to 3, each 0 when absent.
                int end = ParcelReader.readObjectEnd(parcel);
                int int1 = 0;
                int int2 = 0;
                int int3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        int2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        int3 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // For example, a parcel holding only field 2 with value 5 gives
                // ParcelableDefaultState(0, 5, 0).
                return new ParcelableDefaultState(int1, int2, int3);
            }
        }
    }

    /**
     * classId is fixed for the life of the creator. Any int is accepted, and values outside 0 to
     * 28 select the default type in both methods.
     */
    public ParcelableCreator(int classId) {
        // Nothing is checked here. The id is consulted only when newArray or createFromParcel
        // runs.
        this.classId = classId;
    }
}
