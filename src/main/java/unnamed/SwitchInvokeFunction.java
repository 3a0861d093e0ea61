/*
 * Acts as one UnaryLambda whose kind picks one of 30 unrelated conversions: 29 numbered cases and
 * a default. They box numbers, read fields, pack and unpack two floats in a long, and build screen
 * models and ad containers. Others set trace keys, query work-spec ids from a database, or turn an
 * editing buffer's cursor into delete commands. Each branch casts input to the type it expects,
 * and any Throwable raised, a failed cast included, leaves unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.couplower.ping.R;
import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.tool.debug.SharedPreferenceActivity;
import com.telnovan.huangmei.tool.debug.TestAdActivity;
import com.telnovan.huangmei.ui.SplashActivity;

import java.util.ArrayList;
import java.util.Map;

public final class SwitchInvokeFunction implements UnaryLambda {
    public final int kind;

    public SwitchInvokeFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {
                case 0:
                    return new IntValueBox(((Integer) input).intValue());
                case 1:
                    return ((LabeledState) input).label;
                case 2:
                    return ((LabeledState) input).state.currentValue();
                case 3:
                    return new IntValueHolder(((Integer) input).intValue());
                case 4:
                    ModelKey screenModelKey = ScreenModel.KEY;
                    return new ScreenModel(0);
                case 5:
                    // Each call builds a new RepositoryScreenModel from the three values AppModule
                    // holds.
                    return new RepositoryScreenModel((MainRepository) AppModule.mainRepository.getValue(), (LocalStore) AppModule.localStore.getValue(), (RemoteSource) AppModule.remoteSource.getValue());
                case 6:
                    PropertyKey[] propertyKeys = PropertyKeys.properties;
                    ((TraceSink) input).set(AnimationKeys.MARKER, Unit.INSTANCE);
                    return Unit.INSTANCE;
                case 7:
                    long j = ((PackedOffset) input).packed;
                    // Both halves NaN marks an unspecified offset.
                    if ((9223372034707292159L & j) != 9205357640488583168L) {
                        // The high 32 bits become first and the low 32 bits second, undoing case
                        // 8: FloatPair(1f, 2f) packed there comes back here as (1f, 2f).
                        return new FloatPair(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
                    }
                    return VectorDefaults.UNSPECIFIED;
                case 8:
                    FloatPair pair = (FloatPair) input;
                    // First value in the high 32 bits, second in the low 32 bits.
                    return new PackedOffset((Float.floatToRawIntBits(pair.second) & 4294967295L) | (((long) Float.floatToRawIntBits(pair.first)) << 32));
                case 9:
                    return ((ItemSequence) input).iterator();
                case 10:
                    return ((ValueHolder) input).value;
                case 11:
                    int i = SharedPreferenceActivity.DEFAULT;
                    // Joins key and value with seven dashes: an entry a=1 gives "a-------1".
                    return ((Object) ((Map.Entry) input).getKey()) + "-------" + ((Map.Entry) input).getValue();
                case 12:
                    return StableKeyFactory.keyOf(((Integer) input).intValue(), "show_skeleton_");
                case 13:
                    HmShow show = (HmShow) input;
                    String objectId = show.getObjectId();
                    // A show without an objectId falls back to a key built from its hashCode with
                    // the "show_" prefix.
                    return objectId == null ? StableKeyFactory.keyOf(show.hashCode(), "show_") : objectId;
                case 14:
                    ModelKey listModelKey = ListScreenModel.KEY;
                    return new ListScreenModel(0);
                case 15:
                    ModelKey detailModelKey = DetailScreenModel.KEY;
                    return new DetailScreenModel(0);
                case 16:
                    LoadError error = (LoadError) input;
                    // Every LoadError maps to true.
                    return true;
                case 17:
                    ComposedElement composed = (ComposedElement) input;
                    return Unit.INSTANCE;
                case 18:
                    return Unit.INSTANCE;
                case 19:
                    int i2 = SplashActivity.DEFAULT;
                    Context context = (Context) input;
                    // Cases 19 and 25 each build an empty FrameLayout on the given Context and
                    // differ only in the id assigned.
                    FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setId(R.id.ad_container);
                    return frameLayout;
                case 20:
                    PropertyKey[] propertyKeys2 = PropertyKeys.properties;
                    AnimationKey key = AnimationKeys.FLAG;
                    PropertyKey propertyKey2 = PropertyKeys.properties[5];
                    ((TraceSink) input).set(key, Boolean.TRUE);
                    return Unit.INSTANCE;
                case 21:
                    return Unit.INSTANCE;
                case 22:
                    DatabaseConnection db = (DatabaseConnection) input;
                    // Collects each distinct work_spec_id from column 0 in the order the rows come
                    // back. An empty table yields an empty list, and finally closes the statement
                    // on both the normal and the failing path.
                    SqlStatement statement = db.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(statement.getText(0));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                case 23:
                    return Unit.INSTANCE;
                case 24:
                    ((Float) input).floatValue();
                    return Unit.INSTANCE;
                case 25:
                    int i3 = TestAdActivity.DEFAULT;
                    Context context2 = (Context) input;
                    FrameLayout frameLayout2 = new FrameLayout(context2);
                    frameLayout2.setId(R.id.bannerContainer);
                    return frameLayout2;
                case 26:
                    ((Integer) input).intValue();
                    // The integer is unboxed, so null input fails, but its value never changes the
                    // prefix returned.
                    return LayoutUtils2.PREFIX;
                case 27: {
                    EditingBuffer buffer = (EditingBuffer) input;
                    String text = buffer.content.text;
                    long selection = buffer.selection;
                    int defaultValue = TextSelection.DEFAULT;
                    // The cursor is the low 32 bits of the packed selection.
                    int cursor = (int) (selection & 4294967295L);
                    // Start of the code point (or emoji) before the cursor.
                    int start;
                    // At cursor 0 there is nothing before it, so start stays -1 and the case
                    // returns null.
                    if (cursor > 0) {
                        EmojiLookup lookup = TextBreaks.emojiLookup();
                        if (lookup == null) {
                            start = Character.offsetByCodePoints(text, cursor, -1);
                        } else {
                            start = lookup.emojiStart(text, cursor - 1);
                            // A negative result from the emoji lookup falls back to one code
                            // point, the same as a missing lookup.
                            if (start < 0) {
                                start = Character.offsetByCodePoints(text, cursor, -1);
                            }
                        }
                    } else {
                        start = -1;
                    }
                    if (start != -1) {
                        // Deletes from start up to the cursor: for "a" followed by one
                        // surrogate-pair character (length 3) with cursor 3, start is 1 and two
                        // chars are removed.
                        return new DeleteAroundCursorCommand(((int) (buffer.selection & 4294967295L)) - start, 0);
                    }
                    return null;
                }
                case 28: {
                    EditingBuffer buffer2 = (EditingBuffer) input;
                    String text2 = buffer2.content.text;
                    long selection2 = buffer2.selection;
                    int defaultValue2 = TextSelection.DEFAULT;
                    // followingBreak returns -1 when there is no end; otherwise cursor 2 with end
                    // 3 deletes one char after the cursor.
                    int end = TextBreaks.followingBreak((int) (selection2 & 4294967295L), text2);
                    if (end != -1) {
                        return new DeleteAroundCursorCommand(0, end - ((int) (buffer2.selection & 4294967295L)));
                    }
                    return null;
                }
                default: {
                    EditingBuffer buffer3 = (EditingBuffer) input;
                    // A null offset gives null; otherwise cursor 10 with offset 6 deletes four
                    // chars before the cursor.
                    Number number = buffer3.previousWordOffset();
                    if (number != null) {
                        int defaultValue3 = TextSelection.DEFAULT;
                        return new DeleteAroundCursorCommand(((int) (buffer3.selection & 4294967295L)) - number.intValue(), 0);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword here only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged, including checked ones that are not declared here.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
